/*
 * Serializable service row holding several ids (id_gm_service, id_gservice, id_gsv, id), a service
 * name, a gsv_name, a category, a price and discount, and discount start and end strings. All
 * values are strings with no validation or parsing, and every field is null until it is set.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import java.io.Serializable;

public class MyServiceData implements Serializable {
    String id_gm_service;
    /**
     * price and discount are raw strings; nothing here relates the discount to the price or checks
     * that dis_start comes before dis_ends.
     */
    String price;
    String discount;
    String dis_start;
    String dis_ends;
    String id_gservice;
    String service_name;
    String id_gsv;

    public String getId_gm_service() {
        return id_gm_service;
    }

    public void setId_gm_service(String id_gm_service) {
        this.id_gm_service = id_gm_service;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDis_start() {
        return dis_start;
    }

    public void setDis_start(String dis_start) {
        this.dis_start = dis_start;
    }

    public String getDis_ends() {
        return dis_ends;
    }

    public void setDis_ends(String dis_ends) {
        this.dis_ends = dis_ends;
    }

    public String getId_gservice() {
        return id_gservice;
    }

    public void setId_gservice(String id_gservice) {
        this.id_gservice = id_gservice;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getId_gsv() {
        return id_gsv;
    }

    public void setId_gsv(String id_gsv) {
        this.id_gsv = id_gsv;
    }

    public String getGsv_name() {
        return gsv_name;
    }

    public void setGsv_name(String gsv_name) {
        this.gsv_name = gsv_name;
    }

    /**
     * gsv_name, id and category are declared between accessors; their placement has no effect, and
     * all three default to null.
     */
    String gsv_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String id;
    String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }



}
