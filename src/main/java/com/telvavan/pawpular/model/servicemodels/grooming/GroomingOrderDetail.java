/*
 * Serializable record of one grooming order. It holds amounts, discount and tax figures, booking
 * and added times, several ids, cancellation and refund state, a request string and a CardId
 * object. Every value except card_id is a string, so any comparison or sum needs parsing first.
 * Flags such as canceled and refunded are strings whose values are set outside this class.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import com.telvavan.pawpular.model.servicemodels.CardId;

import java.io.Serializable;

public class GroomingOrderDetail implements Serializable {
    /**
     * The monetary fields (discount, after_discount, total_amount, tax, extra_tax, tax_percent)
     * are strings, and nothing here rejects null or empty values, so parse them with care.
     */
    private String discount;
    private String after_discount;
    private String b_datetime;
    private String added_time;
    private String id_groomer;
    private String order_id;
    private String b_id;
    private String total_amount;
    /**
     * canceled, refunded and payment are strings rather than booleans; compare them by content
     * with equals, not with ==.
     */
    private String canceled;
    /**
     * card_id is the only field that is not a string. It is serialized along with this object, so
     * its class must implement Serializable whenever it is non-null, or writing to an
     * ObjectOutputStream throws NotSerializableException.
     */
    private CardId card_id;
    private String tax_percent;
    private String payment;
    private String extra_tax;
    private String refunded;
    private String tax;
    private String canceled_by;

    public String getCanceled_by() {
        return canceled_by;
    }

    public void setCanceled_by(String canceled_by) {
        this.canceled_by = canceled_by;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    /**
     * Declared after its accessors; default Java serialization matches fields by name, so this
     * placement changes nothing.
     */
    private String cancel_reason;
    private String request;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getCanceled() {
        return canceled;
    }

    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    public String getTax_percent() {
        return tax_percent;
    }

    public void setTax_percent(String tax_percent) {
        this.tax_percent = tax_percent;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getB_datetime() {
        return b_datetime;
    }

    public void setB_datetime(String b_datetime) {
        this.b_datetime = b_datetime;
    }

    public String getId_groomer() {
        return id_groomer;
    }

    public void setId_groomer(String id_groomer) {
        this.id_groomer = id_groomer;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public CardId getCard_id() {
        return card_id;
    }

    public void setCard_id(CardId card_id) {
        this.card_id = card_id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getExtra_tax() {
        return extra_tax;
    }

    public void setExtra_tax(String extra_tax) {
        this.extra_tax = extra_tax;
    }

    public String getAfter_discount() {
        return after_discount;
    }

    public void setAfter_discount(String after_discount) {
        this.after_discount = after_discount;
    }

    public String getRefunded() {
        return refunded;
    }

    public void setRefunded(String refunded) {
        this.refunded = refunded;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }


    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }
}
