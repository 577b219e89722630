/*
 * Player display options (logo size, margins and side, trailer, logo and ad-skip flags, DRM and
 * DTS values, title and area id), with getters but no setters. Values are set through the nested
 * Builder, whose setters each store one value and return the builder so calls chain; build()
 * copies every field into a new entity. newBuilder() works the other way, copying an entity's
 * fields into a fresh Builder so a changed copy can be built without touching the original.
 */
package com.cybenia.tv.vod.player;

public class CommonPlayerEntity {

  private boolean mLogoLeft;
  private boolean mIsTrailer;
  private boolean mShowLogo;
  private boolean mSkipAd;
  private boolean mIsDts;
  private int mIsDrm;
  private String mTitle;
  private int mAreaId;
  private float mLogoWidth;
  private float mLogoHeight;
  private float mLogoSideMargin;
  private float mLogoTopMargin;

  public float logoWidth() {
    return mLogoWidth;
  }

  public float logoHeight() {
    return mLogoHeight;
  }

  public float logoSideMargin() {
    return mLogoSideMargin;
  }

  public float logoTopMargin() {
    return mLogoTopMargin;
  }

  public boolean logoLeft() {
    return mLogoLeft;
  }

  public boolean isTrailer() {
    return mIsTrailer;
  }

  public boolean showLogo() {
    return mShowLogo;
  }

  public boolean skipAd() {
    return mSkipAd;
  }

  public boolean isDts() {
    return mIsDts;
  }

  /**
   * Returns the DRM value as an int, set through Builder.isDrm, not as a boolean.
   */
  public int getIsDrm() {
    return mIsDrm;
  }

  public String getTitle() {
    return mTitle;
  }

  public int getAreaId() {
    return mAreaId;
  }

  /**
   * Copies each builder field. A null title becomes an empty string, so entities built this way
   * never return null from getTitle().
   */
  private CommonPlayerEntity(Builder builder) {
    mLogoLeft = builder.mLogoLeft;
    mIsTrailer = builder.mIsTrailer;
    mShowLogo = builder.mShowLogo;
    mSkipAd = builder.mSkipAd;
    mIsDrm = builder.mIsDrm;
    mTitle = builder.mTitle == null ? "" : builder.mTitle;
    mAreaId = builder.mAreaId;
    mIsDts = builder.mIsDts;
    mLogoWidth = builder.mLogoWidth;
    mLogoHeight = builder.mLogoHeight;
    mLogoSideMargin = builder.mLogoSideMargin;
    mLogoTopMargin = builder.mLogoTopMargin;
  }

  /**
   * Leaves every field at its Java default (false, 0, 0f), and the title stays null, unlike on the
   * builder path.
   */
  public CommonPlayerEntity() {
  }

  /**
   * Returns a builder seeded with this entity's values. Changing that builder and calling build()
   * creates a separate entity.
   */
  public Builder newBuilder() {
    return new Builder(this);
  }

  /**
   * Fields mirror the entity's fields. Unset ones keep Java defaults, and no value is validated.
   */
  public static class Builder {
    private boolean mLogoLeft;
    private boolean mIsTrailer;
    protected boolean mShowLogo;
    private boolean mSkipAd;
    private boolean mIsDts;
    private int mIsDrm;
    private String mTitle;
    private int mAreaId;
    private float mLogoWidth;
    private float mLogoHeight;
    private float mLogoSideMargin;
    private float mLogoTopMargin;

    public Builder logoWidth(float logoWidth) {
      mLogoWidth = logoWidth;
      return this;
    }

    public Builder logoHeight(float logoHeight) {
      mLogoHeight = logoHeight;
      return this;
    }

    public Builder logoSideMargin(float logoSideMargin) {
      mLogoSideMargin = logoSideMargin;
      return this;
    }

    public Builder logoTopMargin(float logoTopMargin) {
      mLogoTopMargin = logoTopMargin;
      return this;
    }

    public Builder logoLeft(boolean logoLeft) {
      mLogoLeft = logoLeft;
      return this;
    }

    public Builder isTrailer(boolean isTrailer) {
      mIsTrailer = isTrailer;
      return this;
    }

    public Builder showLogo(boolean showLogo) {
      mShowLogo = showLogo;
      return this;
    }

    public Builder skipAd(boolean skipAd) {
      mSkipAd = skipAd;
      return this;
    }

    public Builder isDrm(int isDrm) {
      mIsDrm = isDrm;
      return this;
    }

    public Builder isDts(boolean isDts) {
      mIsDts = isDts;
      return this;
    }

    public Builder areaId(int areaId) {
      mAreaId = areaId;
      return this;
    }

    public Builder title(String title) {
      mTitle = title;
      return this;
    }

    public Builder() {
    }

    /**
     * Reached only through newBuilder(). The title is copied as is, so a null title from the
     * no-argument constructor stays null until build() turns it into an empty string.
     */
    private Builder(CommonPlayerEntity playerEntity) {
      mLogoLeft = playerEntity.mLogoLeft;
      mIsTrailer = playerEntity.mIsTrailer;
      mShowLogo = playerEntity.mShowLogo;
      mSkipAd = playerEntity.mSkipAd;
      mIsDrm = playerEntity.mIsDrm;
      mTitle = playerEntity.mTitle;
      mAreaId = playerEntity.mAreaId;
      mIsDts = playerEntity.mIsDts;
      mLogoWidth = playerEntity.mLogoWidth;
      mLogoHeight = playerEntity.mLogoHeight;
      mLogoSideMargin = playerEntity.mLogoSideMargin;
      mLogoTopMargin = playerEntity.mLogoTopMargin;
    }

    public CommonPlayerEntity build() {
      return new CommonPlayerEntity(this);
    }

  }
}
