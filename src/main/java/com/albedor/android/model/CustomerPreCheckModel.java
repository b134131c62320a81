package com.albedor.android.model;

/**
 * Pairs a pre-check result with the phone number and SIM flag of the request it answers.
 * requestPreCheckData fills all three fields before publishing.
 */
public class CustomerPreCheckModel {
    private PreCheckModel preCheckModel;
    private String phoneNumber;
    /**
     * Although this field is named setSimCard, it holds the isSimCard flag read by isSimCard().
     */
    private boolean setSimCard;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PreCheckModel getPreCheckModel() {
        return preCheckModel;
    }

    public boolean isSimCard() {
        return setSimCard;
    }

    public void setPreCheckModel(PreCheckModel preCheckModel) {
        this.preCheckModel = preCheckModel;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSimCard(boolean isSimCard) {
        this.setSimCard = isSimCard;
    }
}
