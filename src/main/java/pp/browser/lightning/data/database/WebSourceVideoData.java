/*
 * Holds one web source's video settings as plain strings and three boolean flags, on top of the
 * state kept by WebSourceMainData, and carries them across Android Parcel boundaries. The Parcel
 * constructor and writeToParcel are mirror images: the superclass part goes first, then 76 strings
 * and three flag bytes in one fixed order. Everything else is direct get/set access with no
 * validation, copying or parsing. Any field added or reordered must be changed in both the
 * constructor and writeToParcel at the same position, or every later value is read into the wrong
 * field.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Subclass of WebSourceMainData, so its parcel layout always starts with whatever the superclass
 * writes, followed by this class's own fields.
 */
public class WebSourceVideoData extends WebSourceMainData {
  /**
   * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, so it
   * must stay public, static and named exactly CREATOR.
   */
  public static final Parcelable.Creator<WebSourceVideoData> CREATOR = new Parcelable.Creator<WebSourceVideoData>() {
    @Override
    public WebSourceVideoData createFromParcel(Parcel source) {
      // Delegates to the Parcel constructor, which consumes the superclass data and then this
      // class's fields in write order.
      return new WebSourceVideoData(source);
    }

    @Override
    public WebSourceVideoData[] newArray(int size) {
      // Returns an array of the requested length whose slots are all null; the framework fills
      // them in afterwards.
      return new WebSourceVideoData[size];
    }
  };
  /**
   * Empty-string defaults apply only to objects made with the no-arg constructor. The Parcel
   * constructor overwrites every one of these fields, so a null that was written comes back as
   * null, not as "".
   */
  private String webSourceBaseUrl = "";
  private String webSourceSiteName = "";

  private String webIndexUrl = "";

  /**
   * Six banner settings, parceled in exactly this declared order, from ruleIndexBannerList through
   * indexBannerCoverPrefix.
   */
  private String ruleIndexBannerList = "";
  private String ruleIndexBannerLink = "";
  private String indexBannerLinkPrefix = "";
  private String ruleIndexBannerTitle = "";
  private String ruleIndexBannerCover = "";
  private String indexBannerCoverPrefix = "";

  /**
   * Four numbered index slots, each a title paired with its ruleIndexNList. The parcel stores each
   * slot as title then rule, slot 1 through slot 4.
   */
  private String index1VideoTitle = "";
  private String ruleIndex1List = "";

  private String index2VideoTitle = "";
  private String ruleIndex2List = "";

  private String index3VideoTitle = "";
  private String ruleIndex3List = "";

  private String index4VideoTitle = "";
  private String ruleIndex4List = "";

  /**
   * Settings for the other index items. There is no list rule in this group, unlike the banner and
   * search groups; these seven strings are parceled in declared order.
   */
  private String ruleIndexOtherLink = "";
  private String indexOtherLinkPrefix = "";
  private String ruleIndexOtherTitle = "";
  private String ruleIndexOtherBRFlag = "";
  private String ruleIndexOtherCover = "";
  private String indexOtherCoverPrefix = "";
  private String ruleIndexOtherActor = "";

  /**
   * This flag sits in the parcel between ruleIndexOtherActor and webSearchUrl, not beside the
   * other two flags.
   */
  private boolean useWebViewReqSearch;
  private String webSearchUrl = "";
  private String ruleSearchList = "";
  private String ruleSearchLink = "";
  private String searchLinkPrefix = "";
  private String ruleSearchTitle = "";
  private String ruleSearchBRFlag = "";
  private String ruleSearchCover = "";
  private String searchCoverPrefix = "";
  private String ruleSearchActor = "";
  /**
   * Stored and parceled like the other strings; nothing in this class checks its format or whether
   * it is empty.
   */
  private String searchPostData = "";

  /**
   * Four categories (movie, TV, anim, art), each with a Special, P1 and Common URL string,
   * parceled category by category in that order.
   */
  private String webMovieUrlSpecial = "";
  private String webMovieUrlP1 = "";
  private String webMovieUrlCommon = "";

  private String webTVUrlSpecial = "";
  private String webTVUrlP1 = "";
  private String webTVUrlCommon = "";

  private String webAnimUrlSpecial = "";
  private String webAnimUrlP1 = "";
  private String webAnimUrlCommon = "";

  private String webArtUrlSpecial = "";
  private String webArtUrlP1 = "";
  private String webArtUrlCommon = "";
  /**
   * These default to the text "[]", an empty JSON array, not to an empty string. They stay
   * unparsed strings here, so malformed JSON passes through get, set and parcel unchanged.
   */
  private String jsonAreaName = "[]";
  private String jsonAreaId = "[]";
  private String jsonYearName = "[]";
  private String jsonYearId = "[]";
  private String jsonMovieName = "[]";
  private String jsonMovieId = "[]";
  private String jsonTVName = "[]";
  private String jsonTVId = "[]";
  private String jsonAnimName = "[]";
  private String jsonAnimId = "[]";
  private String jsonArtName = "[]";
  private String jsonArtId = "[]";

  /**
   * Video list settings, followed by season and episode settings. The useWebViewReqDetail byte is
   * written between ruleVideoActor and ruleSeasonCover.
   */
  private String ruleVideoList = "";
  private String ruleVideoLink = "";
  private String videoLinkPrefix = "";
  private String ruleVideoTitle = "";
  private String ruleVideoBRFlag = "";
  private String ruleVideoCover = "";
  private String videoCoverPrefix = "";
  private String ruleVideoActor = "";
  private String ruleSeasonCover = "";
  private String ruleSeasonCoverPrefix = "";
  private String ruleSeasonTitle = "";
  private String ruleSeasonInfoList = "";
  private String ruleSeasonDesc = "";
  private String ruleChannelList = "";
  private String ruleEpisodeList = "";
  private String ruleEpisodeLink = "";
  private String ruleEpisodeLinkPrefix = "";
  private String ruleEpisodeName = "";

  /**
   * Both flags default to false. useWebViewReq is declared last but is the first value after the
   * superclass data in the parcel.
   */
  private boolean useWebViewReqDetail;
  private boolean useWebViewReq;

  /**
   * Leaves every field at its initializer value: strings "", JSON fields "[]", flags false. The
   * superclass state is whatever WebSourceMainData's no-arg constructor sets.
   */
  public WebSourceVideoData() {
  }

  /**
   * Reads values in exactly the order writeToParcel writes them. For example, if a string were
   * written after webSourceBaseUrl but not read here, webSourceSiteName would receive that string
   * and every later field would shift by one slot.
   */
  public WebSourceVideoData(Parcel in) {
    // The superclass must consume its own part first, because writeToParcel also calls
    // super.writeToParcel before writing anything else.
    super(in);
    // Booleans travel as one byte each. A true flag is written as 1 and read back as 1 != 0,
    // giving true; any non-zero byte reads as true.
    this.useWebViewReq = in.readByte() != 0;
    // readString returns what was written, including null, so the "" defaults on the fields do not
    // protect against a null set before parceling.
    this.webSourceBaseUrl = in.readString();
    this.webSourceSiteName = in.readString();
    this.webIndexUrl = in.readString();
    this.ruleIndexBannerList = in.readString();
    this.ruleIndexBannerLink = in.readString();
    this.indexBannerLinkPrefix = in.readString();
    this.ruleIndexBannerTitle = in.readString();
    this.ruleIndexBannerCover = in.readString();
    this.indexBannerCoverPrefix = in.readString();
    this.index1VideoTitle = in.readString();
    this.ruleIndex1List = in.readString();
    this.index2VideoTitle = in.readString();
    this.ruleIndex2List = in.readString();
    this.index3VideoTitle = in.readString();
    this.ruleIndex3List = in.readString();
    this.index4VideoTitle = in.readString();
    this.ruleIndex4List = in.readString();
    this.ruleIndexOtherLink = in.readString();
    this.indexOtherLinkPrefix = in.readString();
    this.ruleIndexOtherTitle = in.readString();
    this.ruleIndexOtherBRFlag = in.readString();
    this.ruleIndexOtherCover = in.readString();
    this.indexOtherCoverPrefix = in.readString();
    this.ruleIndexOtherActor = in.readString();
    // Second flag byte, read at the same position writeToParcel writes it, after the seven
    // index-other strings.
    this.useWebViewReqSearch = in.readByte() != 0;
    this.webSearchUrl = in.readString();
    this.ruleSearchList = in.readString();
    this.ruleSearchLink = in.readString();
    this.searchLinkPrefix = in.readString();
    this.ruleSearchTitle = in.readString();
    this.ruleSearchBRFlag = in.readString();
    this.ruleSearchCover = in.readString();
    this.searchCoverPrefix = in.readString();
    this.ruleSearchActor = in.readString();
    this.searchPostData = in.readString();
    // Start of the twelve category URL strings: three per category, four categories.
    this.webMovieUrlSpecial = in.readString();
    this.webMovieUrlP1 = in.readString();
    this.webMovieUrlCommon = in.readString();
    this.webTVUrlSpecial = in.readString();
    this.webTVUrlP1 = in.readString();
    this.webTVUrlCommon = in.readString();
    this.webAnimUrlSpecial = in.readString();
    this.webAnimUrlP1 = in.readString();
    this.webAnimUrlCommon = in.readString();
    this.webArtUrlSpecial = in.readString();
    this.webArtUrlP1 = in.readString();
    this.webArtUrlCommon = in.readString();
    // Twelve JSON strings, read as Name/Id pairs for area, year, movie, TV, anim and art, in that
    // order.
    this.jsonAreaName = in.readString();
    this.jsonAreaId = in.readString();
    this.jsonYearName = in.readString();
    this.jsonYearId = in.readString();
    this.jsonMovieName = in.readString();
    this.jsonMovieId = in.readString();
    this.jsonTVName = in.readString();
    this.jsonTVId = in.readString();
    this.jsonAnimName = in.readString();
    this.jsonAnimId = in.readString();
    this.jsonArtName = in.readString();
    this.jsonArtId = in.readString();
    // Eight video list strings come before the useWebViewReqDetail byte.
    this.ruleVideoList = in.readString();
    this.ruleVideoLink = in.readString();
    this.videoLinkPrefix = in.readString();
    this.ruleVideoTitle = in.readString();
    this.ruleVideoBRFlag = in.readString();
    this.ruleVideoCover = in.readString();
    this.videoCoverPrefix = in.readString();
    this.ruleVideoActor = in.readString();
    // Third and last flag byte; the ten season and episode strings follow.
    this.useWebViewReqDetail = in.readByte() != 0;
    this.ruleSeasonCover = in.readString();
    this.ruleSeasonCoverPrefix = in.readString();
    this.ruleSeasonTitle = in.readString();
    this.ruleSeasonInfoList = in.readString();
    this.ruleSeasonDesc = in.readString();
    this.ruleChannelList = in.readString();
    this.ruleEpisodeList = in.readString();
    this.ruleEpisodeLink = in.readString();
    this.ruleEpisodeLinkPrefix = in.readString();
    this.ruleEpisodeName = in.readString();
  }

  /**
   * Returns 0 because nothing written to the parcel is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the superclass part, then this class's values in the exact order the Parcel constructor
   * reads them. The flags argument is only passed on to the superclass.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Must stay first so the Parcel constructor's super(in) call finds the superclass data at the
    // start.
    super.writeToParcel(dest, flags);
    // Written first among this class's values; true becomes byte 1 and false becomes byte 0.
    dest.writeByte(this.useWebViewReq ? (byte) 1 : (byte) 0);
    dest.writeString(this.webSourceBaseUrl);
    dest.writeString(this.webSourceSiteName);
    dest.writeString(this.webIndexUrl);
    dest.writeString(this.ruleIndexBannerList);
    dest.writeString(this.ruleIndexBannerLink);
    dest.writeString(this.indexBannerLinkPrefix);
    dest.writeString(this.ruleIndexBannerTitle);
    dest.writeString(this.ruleIndexBannerCover);
    dest.writeString(this.indexBannerCoverPrefix);
    dest.writeString(this.index1VideoTitle);
    dest.writeString(this.ruleIndex1List);
    dest.writeString(this.index2VideoTitle);
    dest.writeString(this.ruleIndex2List);
    dest.writeString(this.index3VideoTitle);
    dest.writeString(this.ruleIndex3List);
    dest.writeString(this.index4VideoTitle);
    dest.writeString(this.ruleIndex4List);
    dest.writeString(this.ruleIndexOtherLink);
    dest.writeString(this.indexOtherLinkPrefix);
    dest.writeString(this.ruleIndexOtherTitle);
    dest.writeString(this.ruleIndexOtherBRFlag);
    dest.writeString(this.ruleIndexOtherCover);
    dest.writeString(this.indexOtherCoverPrefix);
    dest.writeString(this.ruleIndexOtherActor);
    // Position must match the readByte for useWebViewReqSearch in the constructor, right after
    // ruleIndexOtherActor.
    dest.writeByte(this.useWebViewReqSearch ? (byte) 1 : (byte) 0);
    dest.writeString(this.webSearchUrl);
    dest.writeString(this.ruleSearchList);
    dest.writeString(this.ruleSearchLink);
    dest.writeString(this.searchLinkPrefix);
    dest.writeString(this.ruleSearchTitle);
    dest.writeString(this.ruleSearchBRFlag);
    dest.writeString(this.ruleSearchCover);
    dest.writeString(this.searchCoverPrefix);
    dest.writeString(this.ruleSearchActor);
    dest.writeString(this.searchPostData);
    dest.writeString(this.webMovieUrlSpecial);
    dest.writeString(this.webMovieUrlP1);
    dest.writeString(this.webMovieUrlCommon);
    dest.writeString(this.webTVUrlSpecial);
    dest.writeString(this.webTVUrlP1);
    dest.writeString(this.webTVUrlCommon);
    dest.writeString(this.webAnimUrlSpecial);
    dest.writeString(this.webAnimUrlP1);
    dest.writeString(this.webAnimUrlCommon);
    dest.writeString(this.webArtUrlSpecial);
    dest.writeString(this.webArtUrlP1);
    dest.writeString(this.webArtUrlCommon);
    dest.writeString(this.jsonAreaName);
    dest.writeString(this.jsonAreaId);
    dest.writeString(this.jsonYearName);
    dest.writeString(this.jsonYearId);
    dest.writeString(this.jsonMovieName);
    dest.writeString(this.jsonMovieId);
    dest.writeString(this.jsonTVName);
    dest.writeString(this.jsonTVId);
    dest.writeString(this.jsonAnimName);
    dest.writeString(this.jsonAnimId);
    dest.writeString(this.jsonArtName);
    dest.writeString(this.jsonArtId);
    dest.writeString(this.ruleVideoList);
    dest.writeString(this.ruleVideoLink);
    dest.writeString(this.videoLinkPrefix);
    dest.writeString(this.ruleVideoTitle);
    dest.writeString(this.ruleVideoBRFlag);
    dest.writeString(this.ruleVideoCover);
    dest.writeString(this.videoCoverPrefix);
    dest.writeString(this.ruleVideoActor);
    // Position must match the readByte for useWebViewReqDetail in the constructor, between
    // ruleVideoActor and ruleSeasonCover.
    dest.writeByte(this.useWebViewReqDetail ? (byte) 1 : (byte) 0);
    dest.writeString(this.ruleSeasonCover);
    dest.writeString(this.ruleSeasonCoverPrefix);
    dest.writeString(this.ruleSeasonTitle);
    dest.writeString(this.ruleSeasonInfoList);
    dest.writeString(this.ruleSeasonDesc);
    dest.writeString(this.ruleChannelList);
    dest.writeString(this.ruleEpisodeList);
    dest.writeString(this.ruleEpisodeLink);
    dest.writeString(this.ruleEpisodeLinkPrefix);
    // Last value written; the Parcel constructor's final read is ruleEpisodeName, so any new field
    // must be added after it in both places.
    dest.writeString(this.ruleEpisodeName);
  }

  /**
   * Getters and setters here read and store the field directly. Setters take any value, including
   * null, and keep the same String reference.
   */
  public String getIndex1VideoTitle() {
    return index1VideoTitle;
  }

  public void setIndex1VideoTitle(String index1VideoTitle) {
    this.index1VideoTitle = index1VideoTitle;
  }

  public String getIndex2VideoTitle() {
    return index2VideoTitle;
  }

  public void setIndex2VideoTitle(String index2VideoTitle) {
    this.index2VideoTitle = index2VideoTitle;
  }

  public String getIndex3VideoTitle() {
    return index3VideoTitle;
  }

  public void setIndex3VideoTitle(String index3VideoTitle) {
    this.index3VideoTitle = index3VideoTitle;
  }

  public String getIndex4VideoTitle() {
    return index4VideoTitle;
  }

  public void setIndex4VideoTitle(String index4VideoTitle) {
    this.index4VideoTitle = index4VideoTitle;
  }

  /**
   * Prefix getters only return the stored text; nothing in this class combines a prefix with a
   * link or cover value.
   */
  public String getIndexBannerCoverPrefix() {
    return indexBannerCoverPrefix;
  }

  public void setIndexBannerCoverPrefix(String indexBannerCoverPrefix) {
    this.indexBannerCoverPrefix = indexBannerCoverPrefix;
  }

  public String getIndexBannerLinkPrefix() {
    return indexBannerLinkPrefix;
  }

  public void setIndexBannerLinkPrefix(String indexBannerLinkPrefix) {
    this.indexBannerLinkPrefix = indexBannerLinkPrefix;
  }

  public String getIndexOtherCoverPrefix() {
    return indexOtherCoverPrefix;
  }

  public void setIndexOtherCoverPrefix(String indexOtherCoverPrefix) {
    this.indexOtherCoverPrefix = indexOtherCoverPrefix;
  }

  public String getIndexOtherLinkPrefix() {
    return indexOtherLinkPrefix;
  }

  public void setIndexOtherLinkPrefix(String indexOtherLinkPrefix) {
    this.indexOtherLinkPrefix = indexOtherLinkPrefix;
  }

  /**
   * JSON getters return the raw text. An object that was never set holds "[]", but one rebuilt
   * from a parcel holds whatever was written.
   */
  public String getJsonAnimId() {
    return jsonAnimId;
  }

  public void setJsonAnimId(String jsonAnimId) {
    this.jsonAnimId = jsonAnimId;
  }

  public String getJsonAnimName() {
    return jsonAnimName;
  }

  public void setJsonAnimName(String jsonAnimName) {
    this.jsonAnimName = jsonAnimName;
  }

  public String getJsonAreaId() {
    return jsonAreaId;
  }

  public void setJsonAreaId(String jsonAreaId) {
    this.jsonAreaId = jsonAreaId;
  }

  public String getJsonAreaName() {
    return jsonAreaName;
  }

  public void setJsonAreaName(String jsonAreaName) {
    this.jsonAreaName = jsonAreaName;
  }

  public String getJsonArtId() {
    return jsonArtId;
  }

  public void setJsonArtId(String jsonArtId) {
    this.jsonArtId = jsonArtId;
  }

  public String getJsonArtName() {
    return jsonArtName;
  }

  public void setJsonArtName(String jsonArtName) {
    this.jsonArtName = jsonArtName;
  }

  public String getJsonMovieId() {
    return jsonMovieId;
  }

  public void setJsonMovieId(String jsonMovieId) {
    this.jsonMovieId = jsonMovieId;
  }

  public String getJsonMovieName() {
    return jsonMovieName;
  }

  public void setJsonMovieName(String jsonMovieName) {
    this.jsonMovieName = jsonMovieName;
  }

  public String getJsonTVId() {
    return jsonTVId;
  }

  public void setJsonTVId(String jsonTVId) {
    this.jsonTVId = jsonTVId;
  }

  public String getJsonTVName() {
    return jsonTVName;
  }

  public void setJsonTVName(String jsonTVName) {
    this.jsonTVName = jsonTVName;
  }

  public String getJsonYearId() {
    return jsonYearId;
  }

  public void setJsonYearId(String jsonYearId) {
    this.jsonYearId = jsonYearId;
  }

  public String getJsonYearName() {
    return jsonYearName;
  }

  public void setJsonYearName(String jsonYearName) {
    this.jsonYearName = jsonYearName;
  }

  /**
   * The rule getters and setters do no checking; an empty string is stored and parceled like any
   * other value.
   */
  public String getRuleChannelList() {
    return ruleChannelList;
  }

  public void setRuleChannelList(String ruleChannelList) {
    this.ruleChannelList = ruleChannelList;
  }

  public String getRuleEpisodeLink() {
    return ruleEpisodeLink;
  }

  public void setRuleEpisodeLink(String ruleEpisodeLink) {
    this.ruleEpisodeLink = ruleEpisodeLink;
  }

  public String getRuleEpisodeLinkPrefix() {
    return ruleEpisodeLinkPrefix;
  }

  public void setRuleEpisodeLinkPrefix(String ruleEpisodeLinkPrefix) {
    this.ruleEpisodeLinkPrefix = ruleEpisodeLinkPrefix;
  }

  public String getRuleEpisodeList() {
    return ruleEpisodeList;
  }

  public void setRuleEpisodeList(String ruleEpisodeList) {
    this.ruleEpisodeList = ruleEpisodeList;
  }

  public String getRuleEpisodeName() {
    return ruleEpisodeName;
  }

  public void setRuleEpisodeName(String ruleEpisodeName) {
    this.ruleEpisodeName = ruleEpisodeName;
  }

  /**
   * Each ruleIndexNList pairs with the getIndexNVideoTitle of the same number; the two are set
   * independently, so one can be filled while the other stays "".
   */
  public String getRuleIndex1List() {
    return ruleIndex1List;
  }

  public void setRuleIndex1List(String ruleIndex1List) {
    this.ruleIndex1List = ruleIndex1List;
  }

  public String getRuleIndex2List() {
    return ruleIndex2List;
  }

  public void setRuleIndex2List(String ruleIndex2List) {
    this.ruleIndex2List = ruleIndex2List;
  }

  public String getRuleIndex3List() {
    return ruleIndex3List;
  }

  public void setRuleIndex3List(String ruleIndex3List) {
    this.ruleIndex3List = ruleIndex3List;
  }

  public String getRuleIndex4List() {
    return ruleIndex4List;
  }

  public void setRuleIndex4List(String ruleIndex4List) {
    this.ruleIndex4List = ruleIndex4List;
  }

  public String getRuleIndexBannerCover() {
    return ruleIndexBannerCover;
  }

  public void setRuleIndexBannerCover(String ruleIndexBannerCover) {
    this.ruleIndexBannerCover = ruleIndexBannerCover;
  }

  public String getRuleIndexBannerLink() {
    return ruleIndexBannerLink;
  }

  public void setRuleIndexBannerLink(String ruleIndexBannerLink) {
    this.ruleIndexBannerLink = ruleIndexBannerLink;
  }

  public String getRuleIndexBannerList() {
    return ruleIndexBannerList;
  }

  public void setRuleIndexBannerList(String ruleIndexBannerList) {
    this.ruleIndexBannerList = ruleIndexBannerList;
  }

  public String getRuleIndexBannerTitle() {
    return ruleIndexBannerTitle;
  }

  public void setRuleIndexBannerTitle(String ruleIndexBannerTitle) {
    this.ruleIndexBannerTitle = ruleIndexBannerTitle;
  }

  public String getRuleIndexOtherActor() {
    return ruleIndexOtherActor;
  }

  public void setRuleIndexOtherActor(String ruleIndexOtherActor) {
    this.ruleIndexOtherActor = ruleIndexOtherActor;
  }

  public String getRuleIndexOtherBRFlag() {
    return ruleIndexOtherBRFlag;
  }

  public void setRuleIndexOtherBRFlag(String ruleIndexOtherBRFlag) {
    this.ruleIndexOtherBRFlag = ruleIndexOtherBRFlag;
  }

  public String getRuleIndexOtherCover() {
    return ruleIndexOtherCover;
  }

  public void setRuleIndexOtherCover(String ruleIndexOtherCover) {
    this.ruleIndexOtherCover = ruleIndexOtherCover;
  }

  public String getRuleIndexOtherLink() {
    return ruleIndexOtherLink;
  }

  public void setRuleIndexOtherLink(String ruleIndexOtherLink) {
    this.ruleIndexOtherLink = ruleIndexOtherLink;
  }

  public String getRuleIndexOtherTitle() {
    return ruleIndexOtherTitle;
  }

  public void setRuleIndexOtherTitle(String ruleIndexOtherTitle) {
    this.ruleIndexOtherTitle = ruleIndexOtherTitle;
  }

  /**
   * Search rule accessors. The search request mode is read separately through
   * isUseWebViewReqSearch.
   */
  public String getRuleSearchActor() {
    return ruleSearchActor;
  }

  public void setRuleSearchActor(String ruleSearchActor) {
    this.ruleSearchActor = ruleSearchActor;
  }

  public String getRuleSearchBRFlag() {
    return ruleSearchBRFlag;
  }

  public void setRuleSearchBRFlag(String ruleSearchBRFlag) {
    this.ruleSearchBRFlag = ruleSearchBRFlag;
  }

  public String getRuleSearchCover() {
    return ruleSearchCover;
  }

  public void setRuleSearchCover(String ruleSearchCover) {
    this.ruleSearchCover = ruleSearchCover;
  }

  public String getRuleSearchLink() {
    return ruleSearchLink;
  }

  public void setRuleSearchLink(String ruleSearchLink) {
    this.ruleSearchLink = ruleSearchLink;
  }

  public String getRuleSearchList() {
    return ruleSearchList;
  }

  public void setRuleSearchList(String ruleSearchList) {
    this.ruleSearchList = ruleSearchList;
  }

  public String getRuleSearchTitle() {
    return ruleSearchTitle;
  }

  public void setRuleSearchTitle(String ruleSearchTitle) {
    this.ruleSearchTitle = ruleSearchTitle;
  }

  public String getRuleSeasonCover() {
    return ruleSeasonCover;
  }

  public void setRuleSeasonCover(String ruleSeasonCover) {
    this.ruleSeasonCover = ruleSeasonCover;
  }

  public String getRuleSeasonCoverPrefix() {
    return ruleSeasonCoverPrefix;
  }

  public void setRuleSeasonCoverPrefix(String ruleSeasonCoverPrefix) {
    this.ruleSeasonCoverPrefix = ruleSeasonCoverPrefix;
  }

  public String getRuleSeasonDesc() {
    return ruleSeasonDesc;
  }

  public void setRuleSeasonDesc(String ruleSeasonDesc) {
    this.ruleSeasonDesc = ruleSeasonDesc;
  }

  public String getRuleSeasonInfoList() {
    return ruleSeasonInfoList;
  }

  public void setRuleSeasonInfoList(String ruleSeasonInfoList) {
    this.ruleSeasonInfoList = ruleSeasonInfoList;
  }

  public String getRuleSeasonTitle() {
    return ruleSeasonTitle;
  }

  public void setRuleSeasonTitle(String ruleSeasonTitle) {
    this.ruleSeasonTitle = ruleSeasonTitle;
  }

  public String getRuleVideoActor() {
    return ruleVideoActor;
  }

  public void setRuleVideoActor(String ruleVideoActor) {
    this.ruleVideoActor = ruleVideoActor;
  }

  public String getRuleVideoBRFlag() {
    return ruleVideoBRFlag;
  }

  public void setRuleVideoBRFlag(String ruleVideoBRFlag) {
    this.ruleVideoBRFlag = ruleVideoBRFlag;
  }

  public String getRuleVideoCover() {
    return ruleVideoCover;
  }

  public void setRuleVideoCover(String ruleVideoCover) {
    this.ruleVideoCover = ruleVideoCover;
  }

  public String getRuleVideoLink() {
    return ruleVideoLink;
  }

  public void setRuleVideoLink(String ruleVideoLink) {
    this.ruleVideoLink = ruleVideoLink;
  }

  public String getRuleVideoList() {
    return ruleVideoList;
  }

  public void setRuleVideoList(String ruleVideoList) {
    this.ruleVideoList = ruleVideoList;
  }

  public String getRuleVideoTitle() {
    return ruleVideoTitle;
  }

  public void setRuleVideoTitle(String ruleVideoTitle) {
    this.ruleVideoTitle = ruleVideoTitle;
  }

  public String getSearchCoverPrefix() {
    return searchCoverPrefix;
  }

  public void setSearchCoverPrefix(String searchCoverPrefix) {
    this.searchCoverPrefix = searchCoverPrefix;
  }

  public String getSearchLinkPrefix() {
    return searchLinkPrefix;
  }

  public void setSearchLinkPrefix(String searchLinkPrefix) {
    this.searchLinkPrefix = searchLinkPrefix;
  }

  /**
   * Returns "" when never set, or null if null was set or came back from a parcel.
   */
  public String getSearchPostData() {
    return searchPostData;
  }

  public void setSearchPostData(String searchPostData) {
    this.searchPostData = searchPostData;
  }

  public String getVideoCoverPrefix() {
    return videoCoverPrefix;
  }

  public void setVideoCoverPrefix(String videoCoverPrefix) {
    this.videoCoverPrefix = videoCoverPrefix;
  }

  public String getVideoLinkPrefix() {
    return videoLinkPrefix;
  }

  public void setVideoLinkPrefix(String videoLinkPrefix) {
    this.videoLinkPrefix = videoLinkPrefix;
  }

  /**
   * Category URL accessors: each of the four categories has independent Special, P1 and Common
   * values, and none falls back to another when empty.
   */
  public String getWebAnimUrlCommon() {
    return webAnimUrlCommon;
  }

  public void setWebAnimUrlCommon(String webAnimUrlCommon) {
    this.webAnimUrlCommon = webAnimUrlCommon;
  }

  public String getWebAnimUrlP1() {
    return webAnimUrlP1;
  }

  public void setWebAnimUrlP1(String webAnimUrlP1) {
    this.webAnimUrlP1 = webAnimUrlP1;
  }

  public String getWebAnimUrlSpecial() {
    return webAnimUrlSpecial;
  }

  public void setWebAnimUrlSpecial(String webAnimUrlSpecial) {
    this.webAnimUrlSpecial = webAnimUrlSpecial;
  }

  public String getWebArtUrlCommon() {
    return webArtUrlCommon;
  }

  public void setWebArtUrlCommon(String webArtUrlCommon) {
    this.webArtUrlCommon = webArtUrlCommon;
  }

  public String getWebArtUrlP1() {
    return webArtUrlP1;
  }

  public void setWebArtUrlP1(String webArtUrlP1) {
    this.webArtUrlP1 = webArtUrlP1;
  }

  public String getWebArtUrlSpecial() {
    return webArtUrlSpecial;
  }

  public void setWebArtUrlSpecial(String webArtUrlSpecial) {
    this.webArtUrlSpecial = webArtUrlSpecial;
  }

  /**
   * Index URL, unrelated to webSearchUrl; each is stored and parceled on its own.
   */
  public String getWebIndexUrl() {
    return webIndexUrl;
  }

  public void setWebIndexUrl(String webIndexUrl) {
    this.webIndexUrl = webIndexUrl;
  }

  public String getWebMovieUrlCommon() {
    return webMovieUrlCommon;
  }

  public void setWebMovieUrlCommon(String webMovieUrlCommon) {
    this.webMovieUrlCommon = webMovieUrlCommon;
  }

  public String getWebMovieUrlP1() {
    return webMovieUrlP1;
  }

  public void setWebMovieUrlP1(String webMovieUrlP1) {
    this.webMovieUrlP1 = webMovieUrlP1;
  }

  public String getWebMovieUrlSpecial() {
    return webMovieUrlSpecial;
  }

  public void setWebMovieUrlSpecial(String webMovieUrlSpecial) {
    this.webMovieUrlSpecial = webMovieUrlSpecial;
  }

  public String getWebSearchUrl() {
    return webSearchUrl;
  }

  public void setWebSearchUrl(String webSearchUrl) {
    this.webSearchUrl = webSearchUrl;
  }

  /**
   * Base URL and site name are plain strings; nothing here joins the base URL with the other URLs.
   */
  public String getWebSourceBaseUrl() {
    return webSourceBaseUrl;
  }

  public void setWebSourceBaseUrl(String webSourceBaseUrl) {
    this.webSourceBaseUrl = webSourceBaseUrl;
  }

  public String getWebSourceSiteName() {
    return webSourceSiteName;
  }

  public void setWebSourceSiteName(String webSourceSiteName) {
    this.webSourceSiteName = webSourceSiteName;
  }

  public String getWebTVUrlCommon() {
    return webTVUrlCommon;
  }

  public void setWebTVUrlCommon(String webTVUrlCommon) {
    this.webTVUrlCommon = webTVUrlCommon;
  }

  public String getWebTVUrlP1() {
    return webTVUrlP1;
  }

  public void setWebTVUrlP1(String webTVUrlP1) {
    this.webTVUrlP1 = webTVUrlP1;
  }

  public String getWebTVUrlSpecial() {
    return webTVUrlSpecial;
  }

  public void setWebTVUrlSpecial(String webTVUrlSpecial) {
    this.webTVUrlSpecial = webTVUrlSpecial;
  }

  /**
   * The three flags are independent booleans with no precedence between them in this class.
   */
  public boolean isUseWebViewReq() {
    return useWebViewReq;
  }

  public void setUseWebViewReq(boolean useWebViewReq) {
    this.useWebViewReq = useWebViewReq;
  }

  /**
   * False unless set, or unless a non-zero byte was read from a parcel.
   */
  public boolean isUseWebViewReqDetail() {
    return useWebViewReqDetail;
  }

  public void setUseWebViewReqDetail(boolean useWebViewReqDetail) {
    this.useWebViewReqDetail = useWebViewReqDetail;
  }

  /**
   * Setting this flag changes nothing else; only its own parcel byte reflects it.
   */
  public boolean isUseWebViewReqSearch() {
    return useWebViewReqSearch;
  }

  public void setUseWebViewReqSearch(boolean useWebViewReqSearch) {
    this.useWebViewReqSearch = useWebViewReqSearch;
  }
}
