/*
 * Pairs one SpaceModel company record with one agent entry, so the two can travel together as a
 * single Serializable object; both referenced types are Serializable too.
 */
package com.albedor.android.model;

import java.io.Serializable;

public class SpaceItemModel implements Serializable {

    public static final long serialVersionUID = -4180772484743640529L;

    private SpaceModel.DataDTO companyInfo;
    private SpaceModel.DataDTO.AgentListDTO spaceInfo;

    public SpaceModel.DataDTO getCompanyInfo() {
        return companyInfo;
    }

    public SpaceModel.DataDTO.AgentListDTO getSpaceInfo() {
        return spaceInfo;
    }

    public void setCompanyInfo(SpaceModel.DataDTO companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setSpaceInfo(SpaceModel.DataDTO.AgentListDTO spaceInfo) {
        this.spaceInfo = spaceInfo;
    }



}
