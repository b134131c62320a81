/*
 * Names app pages; SessionManager sends DF_PY_LOGIN_PAGE to ActivityNavigator when the token
 * expires.
 */
package com.albedor.android.session;

public enum PageId {

    DF_PY_LOGIN_PAGE,
    DF_PY_SEARCH_PAGE,
    DF_PY_DETAIL_PAGE,
    DF_PY_ADDRESS_PAGE,
    DF_PY_AGENT_PAGE,
    DF_PY_FIRST_TIP_PAGE,
    DF_PY_SERVICE_PAGE,
    DF_PY_PRIVACY_PAGE,
    DF_PY_ABOUT_PAGE,
    DF_PY_FEEDBACK_PAGE
}
