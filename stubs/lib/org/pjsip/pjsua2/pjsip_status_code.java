/*
 * Plain stand-in for the PJSIP (pjsua2) status codes of the SIP phone library, a device library
 * built on native PJSIP; written for this project with the codes the stand-in reports.
 */
package org.pjsip.pjsua2;

public enum pjsip_status_code {
    PJSIP_SC_OK,
    PJSIP_SC_BAD_REQUEST,
    PJSIP_SC_REQUEST_TERMINATED
}
