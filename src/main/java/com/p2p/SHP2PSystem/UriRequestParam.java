/*
 * Mutable holder for one request to the local server; its fields are set through the setters and
 * read directly by LocalHttpServer in the same package.
 */
package com.p2p.SHP2PSystem;

public class UriRequestParam {
    /**
     * Index into UriConst.requestAction; it defaults to 0, so an unset value means start_play.
     */
    protected int actionIndex;
    protected int vid; 
    protected int dnum;
    protected int pnum;
    protected int ismytv;
    protected int definition;
    
    public void setActionIndex(int actionIndex) {
        this.actionIndex = actionIndex;
    }
    
    public void setVid(int vid) {
        this.vid = vid;
    }
    
    public void setDnum(int dnum) {
        this.dnum = dnum;
    }
    
    public void setPnum(int pnum) {
        this.pnum = pnum;
    }
    
    public void setIsmytv(int ismytv) {
        this.ismytv = ismytv;
    }
    
    public void setDefinition(int definition) {
        this.definition = definition;
    }
}
