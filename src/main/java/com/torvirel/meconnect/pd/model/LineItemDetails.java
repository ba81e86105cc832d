/*
 * Holds one line item as public Strings plus one boolean flag, with accessors that read and write
 * the same fields directly; no parsing, validation or arithmetic happens here.
 */
package com.torvirel.meconnect.pd.model;

public class LineItemDetails  {
    public String pridItemDescr;
    public String pridItemNo;
    /**
     * pridQty, pridRate and pridTotalVal are text, so nothing here keeps them consistent with one
     * another; a caller needing numbers must parse them and handle malformed text.
     */
    public String pridQty;
    public String pridRate;
    public String pridRefno;
    public String pridSlNo;
    public String pridTotalVal;
    public String pridUm;
    /**
     * Primitive, so it is false until setShrink(true) is called; with the isShrink()/setShrink
     * pair, JavaBeans introspection sees it as a property named "shrink".
     */
    public boolean isShrink;

    public String getPridItemDescr() {
        return pridItemDescr;
    }

    public String getPridItemNo() {
        return pridItemNo;
    }

    public String getPridQty() {
        return pridQty;
    }

    public String getPridRate() {
        return pridRate;
    }

    public String getPridRefno() {
        return pridRefno;
    }

    public String getPridSlNo() {
        return pridSlNo;
    }

    public String getPridTotalVal() {
        return pridTotalVal;
    }

    public String getPridUm() {
        return pridUm;
    }
    public boolean isShrink() {
        return isShrink;
    }

    public void setPridItemDescr(String pridItemDescr) {
        this.pridItemDescr = pridItemDescr;
    }

    public void setPridItemNo(String pridItemNo) {
        this.pridItemNo = pridItemNo;
    }

    public void setPridQty(String pridQty) {
        this.pridQty = pridQty;
    }

    public void setPridRate(String pridRate) {
        this.pridRate = pridRate;
    }

    public void setPridRefno(String pridRefno) {
        this.pridRefno = pridRefno;
    }

    public void setPridSlNo(String pridSlNo) {
        this.pridSlNo = pridSlNo;
    }

    public void setPridTotalVal(String pridTotalVal) {
        this.pridTotalVal = pridTotalVal;
    }

    public void setPridUm(String pridUm) {
        this.pridUm = pridUm;
    }
    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }
}
