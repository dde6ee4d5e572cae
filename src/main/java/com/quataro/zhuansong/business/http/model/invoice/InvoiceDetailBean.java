/*
 * Holds one invoice's full details: the title, tax id, amount, bank, contact and time values as
 * strings, and the file path nested in ImageBean. Every field is public and also has a getter, so
 * callers may use either access. There are no setters, but the public fields can still be written
 * directly.
 */
package com.quataro.zhuansong.business.http.model.invoice;

/**
 * 发票详情：status 1 开票中、2 已开票（image.pic_path 为发票 PDF）、3 开票失败
 */
public class InvoiceDetailBean {
    public String id;
    /**
     * Plain int with no range check, so the class accepts any value.
     */
    public int status;
    public String invoice_title;
    public String invoice_tax;
    public String invoice_amount;
    public String invoice_content;
    public String bank_name;
    public String bank_account;
    public String enroll_address;
    public String enroll_phone;
    public String mail;
    public String phone;
    public String created_at;
    /**
     * May be null, so check it before reading pic_path. The existing comment ties a usable path to
     * status 2.
     */
    public ImageBean image;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public String getInvoice_tax() {
        return invoice_tax;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getEnroll_address() {
        return enroll_address;
    }

    public String getEnroll_phone() {
        return enroll_phone;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ImageBean getImage() {
        return image;
    }

    /**
     * Static nested, so it can be created without an outer instance, and it holds only the file
     * path.
     */
    public static class ImageBean {
        public String pic_path;

        public String getPic_path() {
            return pic_path;
        }
    }
}
