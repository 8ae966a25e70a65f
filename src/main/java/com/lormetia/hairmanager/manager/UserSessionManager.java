/*
 * Singleton holding the logged-in user's profile record, credentials, rank and paging values, and
 * a customer list sorted by pinyin initial. login keeps credentials in memory and in a cache file
 * under the app's files directory. restoreLogin reads them back; when the private file has no
 * username, it first moves the credentials over from a cache file at the public path. clearLogin
 * blanks both files and drops the singleton, so the next getInstance starts fresh. Most accessors
 * read or write fields of the current HMUserData, so login or setUserData changes what all of them
 * return.
 */
package com.lormetia.hairmanager.manager;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.CacheFile;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.bean.HMUserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/*
 * 这个类就是负责处理用户数据
 */
public class UserSessionManager {
    /**
     * clearLogin sets this to null, but references already held elsewhere still point to the old
     * object.
     */
    private static UserSessionManager instance = null;

    //用户状态
    private boolean loggedIn = false;
    //数据状态
    private boolean dataLoaded = false;
    //用户数据
    private HMUserData userData;
    //用户名
    private String username;
    //密码
    private String password;
    private  int shopRank;
    private  int serviceRank;
    private int offsetIndex;
    private int pageSize;
    //客户
    private ArrayList<HMRequestCustom2Data> customerList = new ArrayList<HMRequestCustom2Data>();

    // 返回唯一实例
    public static UserSessionManager getInstance(){
        if(instance == null) {
            instance = new UserSessionManager();
        }

        return instance;
    }

    public UserSessionManager() {
        // An empty record gives the getters something to read before any login.
        userData = new HMUserData();
        loggedIn = false;
        dataLoaded = false;
        username = "";
        password = "";
        shopRank = 0;
        serviceRank = 0;
        offsetIndex = 0;
        pageSize = 0;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void login(String unam, String pswd, HMUserData data){
        username = unam;
        password = pswd;
        // Keeps the given object itself, so later changes through the setters below also change
        // the caller's object.
        userData = data;
        loggedIn = true;

        // Only username and password are persisted; the profile record stays in memory.
        CacheFile cache = loginCache();
        cache.put("HAIRMANAGER_USERNAME",username);
        cache.put("HAIRMANAGER_PASSWORD",pswd);
    }

    public void clearLogin() {
        CacheFile cache = loginCache();
        cache.put("HAIRMANAGER_USERNAME", "");
        cache.put("HAIRMANAGER_PASSWORD", "");

        // The public-path file is blanked too, so restoreLogin cannot migrate the old credentials
        // back.
        CacheFile legacy = new CacheFile(JKFile.GetPublicPath() + "/JKCache/APK/Config");
        legacy.put("HAIRMANAGER_USERNAME", "");
        legacy.put("HAIRMANAGER_PASSWORD", "");

        // The next getInstance builds a new manager with an empty record and cleared flags, while
        // this object keeps its fields.
        instance = null;
    }

    public boolean restoreLogin() {
        CacheFile cache = loginCache();
        // An empty private username starts a one-time move from the public path; the legacy
        // entries are blanked after copying, so the move does not repeat.
        if(cache.get("HAIRMANAGER_USERNAME").equals("")){
            CacheFile legacy = new CacheFile(JKFile.GetPublicPath()+"/JKCache/APK/Config");
            if(legacy.get("HAIRMANAGER_USERNAME").equals("")){
                return false;
            }
            cache.put("HAIRMANAGER_USERNAME",legacy.get("HAIRMANAGER_USERNAME"));
            cache.put("HAIRMANAGER_PASSWORD",legacy.get("HAIRMANAGER_PASSWORD"));
            legacy.put("HAIRMANAGER_USERNAME", "");
            legacy.put("HAIRMANAGER_PASSWORD", "");
        }
        username = cache.get("HAIRMANAGER_USERNAME");
        password = cache.get("HAIRMANAGER_PASSWORD");
        // Returns true with credentials in memory, but leaves loggedIn false and userData
        // unchanged.
        return true;
    }

    public String getUsername(){
        return username;
    }

    public String getPassword(){
        return password;
    }

    public void savePassword(String pswd){
        password = pswd;

        CacheFile cache = loginCache();
        cache.put("HAIRMANAGER_PASSWORD",password);
    }

    private static CacheFile loginCache() {
        // Builds a new CacheFile for the same path on every call, under the app's private files
        // directory.
        return new CacheFile(JKDebug.hContext.getFilesDir().getAbsolutePath() + "/JKCache/APK/Config");
    }

    public String getUid() {
        return userData.uid;
    }

    public String getGid() {
        return userData.gid;
    }

    public String getAvatar() {
        return userData.avatar;
    }

    public String getNickName() {
        return userData.nick_name;
    }

    public String getBindNickName() {
        return userData.bind_nick_name;
    }

    public String getBindShopName() {
        return userData.bind_shop_name;
    }

    public String getWorkplace() {
        return userData.workplace;
    }

    public String getMobile() {
        return userData.mobile;
    }

    public String getIntroduce() {
        return userData.introduce;
    }

    public int getProvinceId() {
        return userData.province_id;
    }

    public int getCityId() {
        return userData.city_id;
    }

    /**
     * Any value other than 1, including 0, returns the second text.
     */
    public String getGenderText() {
        if (userData.gender == 1){
            return "男";
        }else
            return "女";
    }

    public String getLiansuo(){
        return userData.liansuo;
    }

    public String getMendian(){
        return userData.mendian;
    }

    public String getAddress(){
        return userData.address;
    }

    public void addCredits(int point){
        // Changes only the in-memory record; nothing is persisted here.
        userData.credits += point;
    }

    public void setShopRank(int value){
        shopRank = value;
    }

    public int getShopRank(){
        return shopRank;
    }

    public void setServiceRank(int value){
        serviceRank = value;
    }

    public int getServiceRank(){
        return serviceRank;
    }

    public void setOffsetIndex(int index){
        offsetIndex = index;
    }

    public int getOffsetIndex(){
        return  offsetIndex;
    }

    public void setPageSize(int iSize){
        pageSize = iSize;
    }

    public int getPageSize(){
        return  pageSize;
    }

    public int getFans() {
        return userData.fans;
    }

    public int getFollows() {
        return userData.follows;
    }

    public void setFollows(int count){
        userData.follows = count;
    }

    public void setFans(int count){
        userData.fans = count;
    }

    public String getMingpianUrl(){
        return userData.mingpian_url;
    }

    public String getQrcode(){
        return  userData.qrcode;
    }

    public void setQrcode(String code){
         userData.qrcode = code;
    }

    public String getMyInvite() { return userData.my_invite; }

    public void clearCustomers() {
        customerList.clear();
    }

    public int getMsgPush(){
        return  userData.msg_push;
    }

    public boolean isVideoViewEnabled(){
        return (userData.is_videoview == 1) ? true:false;
    }

    public boolean isVip(){
        // Levels 1 and 2 both count as VIP, and level 2 alone counts as super VIP.
        return (userData.is_vip == 1 || userData.is_vip == 2) ? true : false;
    }

    public boolean isSuperVip(){
        return (userData.is_vip == 2) ? true : false;
    }

    public void enableVideoView(){
        userData.is_videoview = 1;
    }

    public void setMsgPush(int code){ userData.msg_push = code;}

    public int getIsBind(){return userData.is_bind;}

    public String getPromoteId(){return userData.promote_id;}

    public void addCustomer(HMRequestCustom2Data pCustomer){
        customerList.add(pCustomer);
        // Every insertion re-sorts the whole list and recomputes header ids for all entries.
        sortCustomers();
    }

    public void updateCustomer(HMRequestCustom2Data pCustomer){
        for(int i=0; i<customerList.size();i++){
            // Matches by sid and replaces only the first match; with no match nothing is added,
            // yet the list is still re-sorted.
            if(pCustomer.sid.equals(customerList.get(i).sid)){
                customerList.set(i,pCustomer);
                break;
            }
        }

        sortCustomers();
    }

    public void addCustomers(ArrayList<HMRequestCustom2Data> Customers){
        // Appends to what is already there without removing duplicates; clearCustomers empties the
        // list first if a replacement is needed.
        dataLoaded = true;
        customerList.addAll(Customers);
        sortCustomers();
    }

    private void sortCustomers(){
        for(int i=0; i<customerList.size();i++){
            // The header id is the pinyin initial's offset from 'a'; e.g. a name whose pinyin
            // starts with z gets 25. An entry whose pinyin is empty or starts outside a-z keeps
            // whatever nHeaderID it already had.
            String customerName = JKConvert.toFullPinYin(customerList.get(i).name).toLowerCase();
            if(customerName.length() > 0 && customerName.charAt(0) >= 'a' && customerName.charAt(0) <= 'z'){
                customerList.get(i).nHeaderID = customerName.charAt(0) - 'a';
            }
        }

        // The raw Comparator receives Objects, so each is cast to the customer type before
        // comparing.
        Collections.sort(customerList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareCustomers((HMRequestCustom2Data)lhs,(HMRequestCustom2Data)rhs);
            }

            public int compareCustomers(HMRequestCustom2Data a,HMRequestCustom2Data b){
                // Header id comes first and name breaks ties, ignoring case; e.g. ids 2 and 5 give
                // -1 no matter the names.
                if(a.nHeaderID > b.nHeaderID ){
                    return 1;
                }else if(a.nHeaderID == b.nHeaderID){
                    return a.name.toLowerCase().compareToIgnoreCase(b.name) ;
                }else{
                    return -1;
                }
            }
        });
    }

    public ArrayList<HMRequestCustom2Data> getCustomerList() {
        // Returns the live list, so a caller's edits change this manager's state and can break the
        // sort order until the next sort.
        return customerList;
    }

    public ArrayList<String> getCustomerTypes() {
        return userData.customer_type;
    }

    public void setCustomerTypes(String str0,String str1,String str2) {
        // customer_type must already hold at least three entries, or set throws
        // IndexOutOfBoundsException.
        userData.customer_type.set(0,str0);
        userData.customer_type.set(1,str1);
        userData.customer_type.set(2,str2);
    }

    public String toJson() {
        // Only the profile record is serialized; credentials, ranks and customers are left out.
        return JsonHelper.toJson(userData);
    }

    public int getCredits(){return userData.credits;}

    public void setCredits(int count){userData.credits = count;}

    public void setUserData(HMUserData data){
        userData = data;
    }

    public boolean isBirthdayRemindOpen(){ return userData.remind.birthday_remind_open==1; }

    /**
     * Remind flags are stored as 1 or 0 in the record.
     */
    public void setBirthdayRemindOpen(boolean open){userData.remind.birthday_remind_open=open?1:0;}

    public int getBirthdayRemindPreact(){ return userData.remind.birthday_remind_preact; }

    public void setBirthdayRemindPreact(int preact){userData.remind.birthday_remind_preact=preact;}

    public String getBirthdayRemindTime(){ return userData.remind.birthday_remind_time; }

    public void setBirthdayRemindTime(String time){userData.remind.birthday_remind_time=time;}

    /**
     * Sets level 1 only, so a super VIP at level 2 drops to 1 and isSuperVip then returns false.
     */
    public void setVip(){ userData.is_vip=1; }

    public boolean isArriveRemindOpen(){ return userData.remind.remind_arrive_open==1; }

    public boolean isReserveRemindOpen(){ return userData.remind.remind_reserve_open==1; }

    public void setArriveRemindOpen(boolean open){ userData.remind.remind_arrive_open=open?1:0; }

    public void setReserveRemindOpen(boolean open){ userData.remind.remind_reserve_open=open?1:0; }

    public int getArriveRemindPreact(){ return userData.remind.remind_arrive_preact; }

    public void setArriveRemindPreact(int preact){ userData.remind.remind_arrive_preact=preact; }

    public String getArriveRemindTime(){ return userData.remind.remind_arrive_time; }

    public void setArriveRemindTime(String time){ userData.remind.remind_arrive_time=time; }

    public int getArriveRemindRepeatday(){ return userData.remind.remind_arrive_repeatday; }

    public void setArriveRemindRepeatday(int repeatday){userData.remind.remind_arrive_repeatday=repeatday;}

}
