/*
 * Builds three weighted EditTexts in code and keeps the number and the expiry in format as they
 * are typed, through one shared Formatter class. Every change to the number also posts
 * NotificationCenter.cardupdate with the matching brand's icon. getCreditCard reads the three
 * fields as they are at the moment of the call. The number it returns still has its spaces, while
 * the brand is found from the digits alone.
 */
package com.telvavan.pawpular.ui.creditCard;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.util.NotificationCenter;

/**
 * One row of card fields: the number, grouped in fours as it is typed, the expiry as MM/YY and
 * the security code.
 */
public class CreditCardForm extends LinearLayout {

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText securityCodeField;

    public CreditCardForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A cap of 19 fits 16 digits plus the 3 spaces Formatter inserts; 5 fits MM/YY.
        numberField = addField(R.string.card_form_number_hint, 19, InputType.TYPE_CLASS_NUMBER, 3f);
        expiryField = addField(R.string.card_form_expiry_hint, 5, InputType.TYPE_CLASS_NUMBER, 1.2f);
        // The password variation hides the code as it is typed.
        securityCodeField = addField(R.string.card_form_cvv_hint, 4,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1f);
        // The brand's icon follows the number (0, no icon, while it matches no brand).
        numberField.addTextChangedListener(new Formatter(4, ' ') {
            @Override
            public void afterTextChanged(Editable s) {
                // super runs first, so the text is regrouped before the brand is read from it.
                super.afterTextChanged(s);
                CreditCard.CardType type = cardType(s.toString().replace(" ", ""));
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.cardupdate, type == null ? 0 : type.icon);
            }
        });
        expiryField.addTextChangedListener(new Formatter(2, '/'));
        // The number keyboard stays, and the separators are let in.
        numberField.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        expiryField.setKeyListener(DigitsKeyListener.getInstance("0123456789/"));
    }

    public CreditCard getCreditCard() {
        String number = numberField.getText().toString();
        return new CreditCard(number, expiryField.getText().toString(),
                securityCodeField.getText().toString(), cardType(number.replace(" ", "")));
    }

    private EditText addField(int hintResId, int maxLength, int inputType, float weight) {
        EditText field = new TypefaceEditText(getContext(), null);
        field.setHint(hintResId);
        field.setInputType(inputType);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        field.setSingleLine(true);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /**
     * Tested in order on the leading digits only, and an empty string matches none and gives null.
     * For example, "2221" passes the MasterCard test through 2 then 22, "6500" is Discover through
     * 65, and "3782" is Amex.
     */
    private static CreditCard.CardType cardType(String digits) {
        if (digits.startsWith("4")) {
            return CreditCard.CardType.VISA;
        }
        if (digits.matches("^(5[1-5]|2(2[2-9]|[3-6][0-9]|7[01]|720)).*")) {
            return CreditCard.CardType.MASTERCARD;
        }
        if (digits.matches("^3[47].*")) {
            return CreditCard.CardType.AMEX;
        }
        if (digits.matches("^(6011|65|64[4-9]).*")) {
            return CreditCard.CardType.DISCOVER;
        }
        return null;
    }

    /**
     * Rewrites the digits typed so far with the separator after every groupSize of them, e.g.
     * "424242" becomes "4242 42" and "0827" becomes "08/27".
     */
    private static class Formatter implements TextWatcher {
        private final int groupSize;
        private final char separator;
        /**
         * Set while this watcher rewrites the text. The replace calls afterTextChanged again, and
         * the flag makes that inner call return at once instead of recursing.
         */
        private boolean formatting;

        Formatter(int groupSize, char separator) {
            this.groupSize = groupSize;
            this.separator = separator;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            // All non-digits are dropped, old separators included, so the grouping is rebuilt from
            // nothing on every change; deleting only a separator just puts it back.
            String digits = s.toString().replaceAll("[^0-9]", "");
            StringBuilder formatted = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // A space goes before every digit at a multiple of groupSize, but any other
                // separator only at groupSize itself. For example, "424242424" becomes "4242 4242
                // 4", while "082" becomes "08/2".
                if (i > 0 && i % groupSize == 0 && (separator == ' ' || i == groupSize)) {
                    formatted.append(separator);
                }
                formatted.append(digits.charAt(i));
            }
            // The text is replaced only when it differs, so text that is already formatted is left
            // as it is.
            if (!formatted.toString().equals(s.toString())) {
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
            }
        }
    }
}
