package com.telvavan.pawpular.ui.creditCard;

/**
 * Card details as typed into a CreditCardForm: the number with its spaces, the expiry as "MM/YY"
 * and the security code.
 */
public class CreditCard {

    /**
     * Card brands known by their number prefix; name is the brand as Stripe writes it.
     */
    public enum CardType {
        VISA("Visa"),
        MASTERCARD("MasterCard"),
        AMEX("American Express"),
        DISCOVER("Discover");

        public final String name;

        CardType(String name) {
            this.name = name;
        }
    }

    private final String cardNumber;
    private final String expDate;
    private final String securityCode;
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
