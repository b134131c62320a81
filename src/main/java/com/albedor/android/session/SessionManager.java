/*
 * Process-wide singleton holding the current login session: user, company and agent data, customer
 * lists cached per tab, and several permission flags. The login token and a login timestamp are
 * read from SpUtils under one key name rather than from fields, so isLoggedIn and isTokenExpired
 * depend on stored values. The base activity and fragment call verifyTokenOrLogout. When the
 * timestamp is seven or more days old, it shows a toast, and one second later it opens the login
 * page, calls clear and finishes the activity. clear resets the session and writes a fresh
 * timestamp and an empty token.
 */
package com.albedor.android.session;

import android.app.Activity;
import android.app.Application;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.AnswerStatusModel;
import com.albedor.android.model.ClassifyModel;
import com.albedor.android.model.CommitFollowModel;
import com.albedor.android.model.CompanyInfoModel;
import com.albedor.android.model.FollowDateModel;
import com.albedor.android.model.ListColorsModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.model.SpaceModel;
import com.albedor.android.model.TokenModel;
import com.albedor.android.model.UserDetailModel;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.base.utils.SpUtils;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SessionManager {

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the single
     * instance lazily and only once.
     */
    private static class InstanceHolder {
        private static final SessionManager INSTANCE = new SessionManager();
    }
    /**
     * getDesensitizeMode maps config levels 3, 1 and 2 onto the first three constants; any other
     * level yields NUM_INVALID.
     */
    public enum DesensitizeMode {
        NUM_INVISIBLE_AND_NOT_ALLOW_CALL,
        NUM_VISIBLE_AND_ALLOW_CALL,
        NUM_MASK_AND_ALLOW_CALL,
        NUM_MASK_AND_NOT_ALLOW_CALL,
        NUM_INVALID
    }
    private boolean loggedIn;
    private boolean initialized;
    private boolean allowCall;
    private boolean verified;
    private boolean loginConflict;
    private boolean recordingEnabled;
    /**
     * Set once an expiry alert is scheduled and cleared only by clear, so one expiry gives one
     * toast and one logout.
     */
    private boolean expiredAlertShown;
    /**
     * Values 1 to 4 select a customer group; clear sets -1, which getCustomersForTab treats like
     * 4.
     */
    private int currentTab;
    private Application application;
    private UserDetailModel userDetail;
    private CompanyInfoModel.DataDTO.CompanyListDTO company;
    private SpaceModel.DataDTO.AgentListDTO agentList;
    private AgentDetailModel agentDetail;
    private List<ClassifyModel.DataDTO> classifyList;
    /**
     * One cached customer list per tab, selected by currentTab and dropped through setCurrentTab
     * or clear.
     */
    private List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersGroup1;
    private List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersGroup2;
    private List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersGroup3;
    private List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersGroup4;
    private ArrayList<AnswerStatusModel.DataDTO> answerStatuses;
    private ArrayList<ListColorsModel.DataDTO> colorList;
    private FollowDateModel followDate;
    /**
     * Boxed, so it stays null until set, and callers of getVisibleFlag must handle null before
     * unboxing.
     */
    private Boolean visibleFlag;
    private String sessionKey;
    private String agentNumber;
    private String agentCode;
    private String seatName;
    /**
     * clear replaces both maps rather than emptying them, so references obtained earlier from the
     * getters keep their old contents.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private HashMap<Integer, String> labelMap = new HashMap<>();

    public static SessionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }




    /**
     * True when the in-memory flag is set or a stored token string exists, so a persisted token
     * counts as logged in even when loggedIn is false.
     */
    public boolean isLoggedIn() {
        if (loggedIn) {
            return true;
        }
        if (hasToken(getStoredToken())) {
            return true;
        }
        return loggedIn;
    }

    public boolean isAllowCall() {
        return allowCall;
    }

    public boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public void verifyTokenOrLogout(Activity activity) {
        if (activity == null) {
            return;
        }
        // Returns early while an alert is pending, so repeated resumes during the one-second delay
        // do not stack logouts.
        if (expiredAlertShown) {
            return;
        }
        // Same object as this, since getInstance returns the singleton.
        SessionManager session = SessionManager.getInstance();
        if (session.isTokenExpired()) {
            Logger.d(SessionManager.class.getSimpleName() + "---------------------------->verifyToken failed");
            expiredAlertShown = true;
            Toaster.show("Token\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
            // The task runs once on the Timer's own background thread after 1000 ms, so the toast
            // shows before navigation to the login page.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ActivityNavigator.startWithAction(activity, ExcessiveActivity.class, PageId.DF_PY_LOGIN_PAGE);
                    // clear also resets expiredAlertShown, so a later expiry can alert again.
                    SessionManager.getInstance().clear();
                    activity.finish();
                }
            }, 1000);
        }
    }

    public boolean isTokenExpired() {
        // Defaults to the current time, so a missing timestamp gives a near-zero difference and
        // never counts as expired.
        long cachedTs = SpUtils.getInstance().getLong("mine_login_token", System.currentTimeMillis());
        TokenModel tokenModel = getStoredToken();
        // Without a stored token there is nothing to expire, so the answer is false.
        if (!hasToken(tokenModel)) {
            return false;
        }
        // Example: a timestamp eight days old gives 8 >= 7, which is true; one six days and 23
        // hours old gives 6, which is false.
        return isSevenDaysApart(System.currentTimeMillis(), cachedTs);
    }

    public boolean hasToken(TokenModel model) {
        // All three levels must be non-null for a token to count.
        return model != null && model.getData() != null && model.getData().getToken() != null;
    }

    private boolean isSevenDaysApart(long timeA, long timeB) {
        // abs makes the order irrelevant, so a timestamp in the future is also measured; the long
        // division truncates before the comparison with 7.0.
        long diffMillis = Math.abs(timeA - timeB);
        // whole days between the two timestamps
        return diffMillis / 86400000L >= 7.0;
    }

    /**
     * Walks the null chain so that getDesensitizeLevel's get(0) only runs on a non-empty config
     * list.
     */
    private boolean hasDesensitizeConfig() {
        if (agentDetail == null) {
            return false;
        }
        if (agentDetail.getData() == null) {
            return false;
        }
        if (agentDetail.getData().getDesensitizeDTO() == null) {
            return false;
        }
        if (agentDetail.getData().getDesensitizeDTO().getConfigList() == null) {
            return false;
        }
        return !agentDetail.getData().getDesensitizeDTO().getConfigList().isEmpty();
    }

    public void onFollowCommitted(CommitFollowModel commitFollowModel) {
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public void setAllowCall(boolean allowCall) {
        this.allowCall = allowCall;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setRecordingEnabled(boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
    }

    public void setClassifyList(List<ClassifyModel.DataDTO> classifyList) {
        this.classifyList = classifyList;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setCompany(CompanyInfoModel.DataDTO.CompanyListDTO company) {
        this.company = company;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public void setAgentList(SpaceModel.DataDTO.AgentListDTO agentList) {
        this.agentList = agentList;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setCustomersGroup4(List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersGroup4) {
        this.customersGroup4 = customersGroup4;
    }

    public void setCustomersGroup3(List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersGroup3) {
        this.customersGroup3 = customersGroup3;
    }

    public void setCustomersGroup2(List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersGroup2) {
        this.customersGroup2 = customersGroup2;
    }

    public void setCustomersGroup1(List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersGroup1) {
        this.customersGroup1 = customersGroup1;
    }

    public void setUserDetail(UserDetailModel userDetail) {
        this.userDetail = userDetail;
    }

    public void setAgentDetail(AgentDetailModel agentDetail) {
        this.agentDetail = agentDetail;
    }

    public void setFollowDate(FollowDateModel followDate) {
        this.followDate = followDate;
    }

    public void setVisibleFlag(Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    public void setColorList(ArrayList<ListColorsModel.DataDTO> colorList) {
        this.colorList = colorList;
    }

    public void setAnswerStatuses(ArrayList<AnswerStatusModel.DataDTO> answerStatuses) {
        this.answerStatuses = answerStatuses;
    }

    /**
     * Tabs 1 to 4 each own a group; removeCache nulls only that tab's list, and any other tab
     * value just becomes currentTab. Example: setCurrentTab(2, true) drops group 2 and sets
     * currentTab to 2.
     */
    public void setCurrentTab(int tab, boolean removeCache) {
        switch (tab) {
            case 1: {
                if (removeCache) {
                    customersGroup1 = null;
                }
                break;
            }
            case 2: {
                if (removeCache) {
                    customersGroup2 = null;
                }
                break;
            }
            case 3: {
                if (removeCache) {
                    customersGroup3 = null;
                }
                break;
            }
            case 4: {
                if (removeCache) {
                    customersGroup4 = null;
                }
                break;
            }
        }
        this.currentTab = tab;
    }

    /**
     * Resets in-memory session data and both stored values; setLoggedIn(false) runs last, so the
     * stored token is replaced after the timestamp is rewritten.
     */
    public void clear() {
        company = null;
        userDetail = null;
        answerStatuses = null;
        colorList = null;
        paramMap = new HashMap<>();
        labelMap = new HashMap<>();
        sessionKey = null;
        seatName = null;
        followDate = null;
        initialized = false;
        allowCall = false;
        recordingEnabled = false;
        agentCode = null;
        expiredAlertShown = false;
        classifyList = null;
        customersGroup1 = null;
        customersGroup2 = null;
        customersGroup3 = null;
        customersGroup4 = null;
        agentDetail = null;
        // -1 matches no group, so getCustomersForTab then returns group 4, which is null at this
        // point.
        currentTab = -1;
        verified = false;
        // A fresh timestamp means isTokenExpired counts seven days from this logout.
        SpUtils.getInstance().putLong("mine_login_token", System.currentTimeMillis());
        setLoggedIn(false);
    }

    public void setParamMap(HashMap<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public void setLoggedIn(boolean loggedIn) {
        // Only logging out touches storage: a new TokenModel overwrites the stored token, while
        // setting true leaves storage alone.
        if (!loggedIn) {
            SpUtils.getInstance().putObject("mine_login_token", new TokenModel());
        }
        this.loggedIn = loggedIn;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setLoginConflict(boolean loginConflict) {
        this.loginConflict = loginConflict;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public UserDetailModel getUserDetail() {
        return userDetail;
    }

    public CompanyInfoModel.DataDTO.CompanyListDTO getCompany() {
        return company;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public List<ClassifyModel.DataDTO> getClassifyList() {
        return classifyList;
    }

    /**
     * Business type "0" maps to "1", and any other non-null type maps to "2"; the result is null
     * when agentList or its type is missing.
     */
    public String getBusinessMode() {
        if (agentList == null || agentList.getBusinessType() == null) {
            return null;
        }
        return agentList.getBusinessType().equals("0") ? "1" : "2";
    }

    public boolean isVerified() {
        return verified;
    }

    public HashMap<String, String> getParamMap() {
        return paramMap;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Read from SpUtils on every call; hasToken checks the result for null.
     */
    public TokenModel getStoredToken() {
        return SpUtils.getInstance().getObject("mine_login_token", TokenModel.class);
    }

    public FollowDateModel getFollowDate() {
        return followDate;
    }

    public Boolean getVisibleFlag() {
        return visibleFlag;
    }

    public SpaceModel.DataDTO.AgentListDTO getAgentList() {
        return agentList;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public AgentDetailModel getAgentDetail() {
        return agentDetail;
    }

    /**
     * Tabs 1 to 3 return their own group; 4, -1 and any other value return group 4.
     */
    public List<ListCustomersInPageModel.DataDTO.DataDTOItem> getCustomersForTab() {
        if (currentTab == 3) {
            return customersGroup3;
        } else if (currentTab == 2) {
            return customersGroup2;
        } else if (currentTab == 1) {
            return customersGroup1;
        }
        return customersGroup4;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public ArrayList<AnswerStatusModel.DataDTO> getAnswerStatuses() {
        return answerStatuses;
    }

    public ArrayList<ListColorsModel.DataDTO> getColorList() {
        return colorList;
    }

    /**
     * Returns the field itself, so callers fill and read the same map until clear replaces it.
     */
    public HashMap<Integer, String> getLabelMap() {
        return labelMap;
    }

    /**
     * Precondition: hasDesensitizeConfig is true. Only the first config entry's level is read.
     */
    private int getDesensitizeLevel() {
        return agentDetail.getData().getDesensitizeDTO().getConfigList().get(0).getLevel();
    }

    /**
     * Example: a first entry with level 2 returns NUM_MASK_AND_ALLOW_CALL; level 4 or a missing
     * config returns NUM_INVALID.
     */
    public DesensitizeMode getDesensitizeMode() {
        if (!hasDesensitizeConfig()) {
            return DesensitizeMode.NUM_INVALID;
        }
        if (getDesensitizeLevel() == 3) {
            return DesensitizeMode.NUM_INVISIBLE_AND_NOT_ALLOW_CALL;
        } else if (getDesensitizeLevel() == 1) {
            return DesensitizeMode.NUM_VISIBLE_AND_ALLOW_CALL;
        } else if (getDesensitizeLevel() == 2) {
            return DesensitizeMode.NUM_MASK_AND_ALLOW_CALL;
        }
        return DesensitizeMode.NUM_INVALID;
    }

}
