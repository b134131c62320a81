/*
 * Client-side pairing of a pre-check reply with the phone number and simCard flag of the request
 * that produced it; it is not Gson-annotated, and RequestViewModel builds one for each 200 reply
 * so observers know which number the result belongs to.
 */
package com.albedor.android.model;

public class CustomerPreCheckModel {
    private PreCheckModel preCheckModel;
    private String phoneNumber;
    private boolean simCard;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PreCheckModel getPreCheckModel() {
        return preCheckModel;
    }

    public boolean isSimCard() {
        return simCard;
    }

    public void setPreCheckModel(PreCheckModel preCheckModel) {
        this.preCheckModel = preCheckModel;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSimCard(boolean isSimCard) {
        this.simCard = isSimCard;
    }
}
