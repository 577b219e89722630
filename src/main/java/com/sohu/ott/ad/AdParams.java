package com.sohu.ott.ad;

/**
 * What a playing video tells the ad requests: album (al), video (vid), area (ar), category (vc),
 * video length (du), elapsed play time (qt), device id (gid), site and the ad-point info.
 */
public class AdParams {
    public int al;
    public int vid;
    public int ar;
    public int vc;
    public int du;
    public int qt;
    public String gid;
    public String site;
    public String pointInfo;
}
