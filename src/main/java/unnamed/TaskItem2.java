/*
 * Serializable task record filled from JSON through its short JsonField keys, carrying app,
 * reward, progress and state fields. It has helpers for a type label and a highlighted bonus
 * remark. installed is the only field without a JsonField key, and expireTime starts from
 * MyApplication.tools.defaultExpireTime when the object is constructed.
 */
package unnamed;

import com.xd.sdk.utils.JsonUtils;

import java.io.Serializable;

import kf156.application.MyApplication;

/** 任务 */
public final class TaskItem2 implements Serializable {
    /** id */
    @JsonField(name = "id")
    public long taskId;
    /** 应用包名. */
    @JsonField(name = "pn")
    public String[] packageNames;
    /** 应用名称. */
    @JsonField(name = "ap")
    public String appName;
    /** 流程包安装地址. */
    @JsonField(name = "aiu")
    public String appInstallUrl;
    /** 任务名称. */
    @JsonField(name = "tn")
    public String taskName;
    /** 任务类型 0-奖励, 1-注册, 2-体验. */
    @JsonField(name = "mt")
    public int taskType;
    /** 任务标题. */
    @JsonField(name = "ti")
    public String title;
    /** 任务图标地址. */
    @JsonField(name = "iu")
    public String iconUrl;
    @JsonField(name = "nr")
    public boolean needRegister;
    @JsonField(name = "pr")
    public boolean prompt;
    /** 任务提示信息(道具框显示的文字). */
    @JsonField(name = "tt")
    public String tipText;
    /** 完成任务需要奖励的金币. */
    @JsonField(name = "ps")
    public int points;
    /** 标记. */
    @JsonField(name = "mr")
    public String remark;
    /** 是否重复任务. */
    @JsonField(name = "r")
    public boolean repeatable;
    /** 任务状态 true-完成, false-未完成. */
    @JsonField(name = "f")
    public boolean finished;
    /** 广告类型. */
    @JsonField(name = "at")
    public int adType;
    /** 完成任务倍率. */
    @JsonField(name = "m")
    public int multiplier;
    /** 完成任务需要的次数. */
    @JsonField(name = "ac")
    public int actionCount;
    /** 任务已完成的次数. */
    @JsonField(name = "cm")
    public int completeCount;
    /** 任务剩余有效时长. */
    @JsonField(name = "et")
    public int expireTime = MyApplication.tools.defaultExpireTime;
    /** 任务状态, 0 = 可做. */
    @JsonField(name = "st")
    public int state;
    /** 可自动下载. */
    @JsonField(name = "ad")
    public int autoDownload;
    /** 应用已安装 (RequestParams2.filterTasks). */
    public boolean installed;
    /** 推荐任务. */
    @JsonField(name = "rc")
    public boolean recommended;
    /** 排序. */
    @JsonField(name = "od")
    public int order;

    /**
     * Maps taskType 1 and 2 to their labels; 0 and any unknown value fall back to the reward
     * label.
     */
    public String getTypeLabel() {
        String lable = "奖励";
        switch (taskType) {
            case 1:
                lable = "注册";
                break;
            case 2:
                lable = "体验";
                break;
        }
        return lable;
    }

    /**
     * 额外奖励 标记
     * 
     * @param bonus 额外的积分
     */
    public void setExtraBonus(int bonus) {
        // Replaces any earlier remark with an HTML font tag, so it shows as coloured text only
        // where it is rendered as HTML. Example: a bonus of 5 gives <font
        // color='#CC6600'>额外+5</font>.
        remark = "<font color='#CC6600'>额外+" + bonus + "</font>";
    }

    @Override
    public String toString() {
        // Returns the JSON form produced by JsonUtils.
        return JsonUtils.toJson(this);
    }
}
