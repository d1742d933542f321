// Stand-in for org.litepal.crud.LitePalSupport (LitePal ORM), which no registry here serves.
package org.litepal.crud;

/**
 * Base class of models LitePal can store as table rows. The app calls none of its save or find
 * methods, so the stand-in has none.
 */
public class LitePalSupport {
}
