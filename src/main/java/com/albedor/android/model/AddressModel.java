/*
 * Gson-mapped holder for the JSON keys cit, id and server, with plain getters and setters; id is a
 * boxed Integer, so an absent or null key leaves it null rather than 0.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

public class AddressModel {

    @SerializedName("cit")
    private String cit;
    @SerializedName("id")
    private Integer id;
    @SerializedName("server")
    private String server;

    public String getCit() {
        return cit;
    }

    public Integer getId() {
        return id;
    }

    public String getServer() {
        return server;
    }

    public void setCit(String cit) {
        this.cit = cit;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
