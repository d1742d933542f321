// Stand-in for org.litepal.annotation.Column (LitePal ORM), which no registry here serves.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Column constraints of a LitePal model field. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean nullable() default true;

    boolean unique() default false;

    /**
     * LitePal's Column also has ignore(); this stub lacks it.
     */
    String defaultValue() default "";
}
