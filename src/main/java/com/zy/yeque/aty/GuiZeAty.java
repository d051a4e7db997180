package com.zy.yeque.aty;

/**
 * AgreementAty with the text of type "rule".
 */
public class GuiZeAty extends AgreementAty {
    @Override
    protected String getType() {
        return "rule";
    }
}
