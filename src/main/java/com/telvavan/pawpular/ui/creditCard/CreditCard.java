/*
 * Holds what a CreditCardForm contained at one moment, as typed; nothing here checks the number,
 * the date or the code.
 */
package com.telvavan.pawpular.ui.creditCard;

import com.telvavan.pawpular.R;

/**
 * Card details as typed into a CreditCardForm: the number with its spaces, the expiry as "MM/YY"
 * and the security code.
 */
public class CreditCard {

    /**
     * Card brands known by their number prefix; name is the brand as Stripe writes it, icon its
     * picture.
     */
    public enum CardType {
        VISA("Visa", R.drawable.visa),
        MASTERCARD("MasterCard", R.drawable.mastercard),
        AMEX("American Express", R.drawable.amex),
        DISCOVER("Discover", R.drawable.discover);

        /**
         * A field named name sits beside the enum's own name() method: this field holds the
         * display brand, while name() still returns the constant, such as "AMEX".
         */
        public final String name;
        /**
         * A drawable resource id; CreditCardForm posts it with the card-update notification.
         */
        public final int icon;

        CardType(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }
    }

    private final String cardNumber;
    private final String expDate;
    private final String securityCode;
    /**
     * Worked out from the number with its spaces removed, so formatting never changes which brand
     * is found.
     */
    private final CardType cardType;

    public CreditCard(String cardNumber, String expDate, String securityCode, CardType cardType) {
        this.cardNumber = cardNumber;
        this.expDate = expDate;
        this.securityCode = securityCode;
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    /**
     * null when the number matches no known brand.
     */
    public CardType getCardType() {
        return cardType;
    }
}
