/*
 * Holds one row of invoice history with a read-only id, status, creation time, amount and content.
 */
package com.quataro.zhuansong.business.http.model.invoice;

/**
 * 开票记录：status 1 开票中、2 已开票、3 开票失败
 */
public class InvoiceHistoryListBean {
    private String id;
    /**
     * Not range-checked here, so any int is kept.
     */
    private int status;
    private String created_at;
    /**
     * The amount is a string rather than a number, so showing it needs no parsing but any
     * arithmetic does.
     */
    private String invoice_amount;
    private String invoice_content;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public String getInvoice_content() {
        return invoice_content;
    }
}
