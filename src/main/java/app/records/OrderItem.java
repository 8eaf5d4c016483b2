/*
 * Holds one order row: four public fields that only have getters, plus four private fields. id and
 * payment have a getter and a setter, while status and price can only be set.
 */
package app.records;

/**
 * 订单列表项
 */
public class OrderItem {
    public String title;
    public String date;
    public String orderNumber;
    public String validUntil;
    private String id;
    private String payment;
    private int status;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * status stays 0 and price stays null until these setters run.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
