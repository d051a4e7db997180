/*
 * Maps the member answer behind the earnings screens: the texts named personal and whole,
 * yesterday's money, total money and balance, a profit content text, and a list of ad records.
 * Every value is kept as text, as the answer gives it.
 */
package com.zy.yeque.bean;

import java.util.List;

public class MemberInfo {
    private String personal;
    private String whole;
    private String yesterdayMoney;
    private String totalMoney;
    private String balance;
    private String profitContent;
    /**
     * Null when the answer has no profitAd.
     */
    private List<ProfitAdBean> profitAd;

    public String getPersonal() { return personal; }
    public void setPersonal(String personal) { this.personal = personal; }

    public String getWhole() { return whole; }
    public void setWhole(String whole) { this.whole = whole; }

    public String getYesterdayMoney() { return yesterdayMoney; }
    public void setYesterdayMoney(String yesterdayMoney) { this.yesterdayMoney = yesterdayMoney; }

    public String getTotalMoney() { return totalMoney; }
    public void setTotalMoney(String totalMoney) { this.totalMoney = totalMoney; }

    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }

    public String getProfitContent() { return profitContent; }
    public void setProfitContent(String profitContent) { this.profitContent = profitContent; }

    public List<ProfitAdBean> getProfitAd() { return profitAd; }
    public void setProfitAd(List<ProfitAdBean> profitAd) { this.profitAd = profitAd; }

    /**
     * One ad record, holding only the image address that ImgAdp binds.
     */
    public static class ProfitAdBean {
        private String img;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
    }
}
