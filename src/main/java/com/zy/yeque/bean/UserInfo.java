/*
 * Maps the member info answer's data part: name, mobile number, avatar and qrcode addresses, and a
 * contribution count that reads as 0 if absent. The default test answer gives empty texts for both
 * addresses.
 */
package com.zy.yeque.bean;

public class UserInfo {
    private String name;
    private String mobile;
    private String avatar;
    private int contribution;
    private String qrcode;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }

    public int getContribution() { return contribution; }
    public void setContribution(int contribution) { this.contribution = contribution; }

    public String getQrcode() { return qrcode; }
    public void setQrcode(String qrcode) { this.qrcode = qrcode; }
}
