/*
 * Holds eight string fields for an article-style entry, each with a getter and setter, and parcels
 * them as eight strings. writeToParcel and the Parcel constructor both follow the declaration
 * order from composingContent to author. A field added to one method must be added to the other at
 * the same position.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCource implements Parcelable {
    /**
     * 文章内容
     */
    private String composingContent;
    /**
     * 点击量
     */
    private String clickTimes;
    /**
     * 标题
     */
    private String title;
    /**
     * url
     */
    private String newsUrl;
    /**
     * 是否为新
     */
    private String news;
    /**
     * 时间
     */
    private String newsTime;
    /**
     * 是否有图片
     */
    private String newImg;
    /**
     * 编辑
     */
    private String author;

    /**
     * Counts and flags such as clickTimes, news and newImg are read as strings, so any numeric or
     * yes-no meaning is left to callers.
     */
    protected MyCource(Parcel in) {
        composingContent = in.readString();
        clickTimes = in.readString();
        title = in.readString();
        newsUrl = in.readString();
        news = in.readString();
        newsTime = in.readString();
        newImg = in.readString();
        author = in.readString();
    }

    /**
     * Must emit exactly what the Parcel constructor reads, in the same order; a mismatch shifts
     * every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(composingContent);
        dest.writeString(clickTimes);
        dest.writeString(title);
        dest.writeString(newsUrl);
        dest.writeString(news);
        dest.writeString(newsTime);
        dest.writeString(newImg);
        dest.writeString(author);
    }

    /**
     * Returns 0 because no file descriptors are among the parceled fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor is the only constructor declared, and CREATOR calls it for each
     * rebuilt instance.
     */
    public static final Creator<MyCource> CREATOR = new Creator<MyCource>() {
        @Override
        public MyCource createFromParcel(Parcel in) {
            return new MyCource(in);
        }

        @Override
        public MyCource[] newArray(int size) {
            return new MyCource[size];
        }
    };

    public String getComposingContent() {
        return composingContent;
    }

    public void setComposingContent(String composingContent) {
        this.composingContent = composingContent;
    }

    public String getClickTimes() {
        return clickTimes;
    }

    public void setClickTimes(String clickTimes) {
        this.clickTimes = clickTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewImg() {
        return newImg;
    }

    public void setNewImg(String newImg) {
        this.newImg = newImg;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
