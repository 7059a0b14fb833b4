package com.lanlatro.httplib.utils;

/**
 * The logged-in account held in memory, filled from the login answer. The real-name status is also
 * kept in SharedPreferenceHelper under "authentication", where the screens read it.
 */
public class HAccountManager {

    private static final HAccountManager INSTANCE = new HAccountManager();

    private int id;
    private String nickname;
    private String account;
    private String phone;
    private String avatar;
    private int gender;
    private String age;
    private int status;
    private String block_id;
    private String block_name;
    private String authentication;

    public static HAccountManager sharedInstance() {
        return INSTANCE;
    }

    public void clearData() {
        id = 0;
        gender = 0;
        status = 0;
        nickname = account = phone = avatar = age = block_id = block_name = null;
        setAuthentication(null);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getBlock_id() { return block_id; }
    public void setBlock_id(String block_id) { this.block_id = block_id; }
    public String getBlock_name() { return block_name; }
    public void setBlock_name(String block_name) { this.block_name = block_name; }
    public String getAuthentication() { return authentication; }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
        SharedPreferenceHelper.putString("authentication", authentication == null ? "" : authentication);
    }
}
