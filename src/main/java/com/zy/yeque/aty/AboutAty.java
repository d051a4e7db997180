package com.zy.yeque.aty;

/**
 * AgreementAty with the text of type "about".
 */
public class AboutAty extends AgreementAty {
    @Override
    protected String getType() {
        return "about";
    }
}
