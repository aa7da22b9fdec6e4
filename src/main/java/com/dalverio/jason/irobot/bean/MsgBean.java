/*
 * Carries one message's robot settings and commands as flat fields. Boolean flags cover table
 * changes and restart, close, reset and Wi-Fi reset, and int values cover emoji, video, photo,
 * music, movement, turning, head, arm and waist motion, silence times, dormancy, hunger and health
 * counters, and games. Two integer lists hold music entries. Fields are grouped by body part,
 * usually a base value followed by its direction, angle, duration, speed level or distance.
 * Getters and setters do no validation, so unset ints read 0, booleans false and lists null.
 */
package com.dalverio.jason.irobot.bean;

import java.util.List;

/**
 * No constructor is declared, so the default one leaves every field at its Java default until
 * setters fill it in.
 */
public class MsgBean {

    /**
     * Habit_Table_Modified : true/false
     * Schedule_Table_Modified : true/false
     * Robot_Restart : true/false
     * Robot_Close : true/false
     * Robot_Reset : true/false
     * WIFI_Reset : true/false
     */

    private boolean Habit_Table_Modified;//习惯表
    private boolean Schedule_Table_Modified; //日程表
    /**
     * Restart, close, reset and Wi-Fi reset are independent flags; nothing here stops several from
     * being true at once, so a consumer acting on more than one must choose its own order.
     */
    private boolean Robot_Restart;
    private boolean Robot_Close;
    private boolean Robot_Reset;
    private boolean WIFI_Reset;

    /**
     * Emoji_Show_Time : Value
     * Record_Video : ValueInteger
     * Take_Photo : Value
     */

    private int Emoji_Show; //显示表情
    private int Emoji_Show_Time; //显示时间
    private int Record_Video; //录制视频
    private int Take_Photo; //拍摄照片


    /**
     * music_Volume : VolumeValue
     */

    private int Music_Switch; //音乐开关
    private int Music_Control; //操控音乐
    /**
     * Unlike its neighbours, this field name starts in lowercase, while its accessors are
     * getMusic_Volume and setMusic_Volume, so the field and accessor names differ in case.
     */
    private int music_Volume; //音量大小

    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show through this bean.
     */
    private List<Integer> Music_Number;
    /**
     * Kept apart from Music_Number; nothing here ties the two lists' lengths together.
     */
    private List<Integer> Music_Type;



    /**
     * Move_Stop : Value
     * Turn_Direction : Value
     * Turn_Duration : Value
     * Turn_Speed_Level : Value
     * Turn_Angle : Value
     * Move_Direction : Value
     * Move_Duration : Value
     * Move_Speed : Value
     */

    private boolean Move_Stop;

    /**
     * A turn is described by four ints: direction, duration, speed level and angle. No range is
     * fixed here, so any int is accepted, including negatives.
     */
    private int Turn_Direction;
    private int Turn_Duration;
    private int Turn_Speed_Level;
    private int Turn_Angle;
    /**
     * The move group parallels the turn group with direction, duration and speed, while Move_Stop
     * above is a separate boolean.
     */
    private int Move_Direction;
    private int Move_Duration;
    private int Move_Speed;

    /**
     * Head_Pitch : Value
     * Head_Pitch_Angle : Value
     * Head_Pitch_Speedlevel : Value
     * Head_Pitch_Duration : Value
     */

    private int Head_Pitch;
    /**
     * Angle, speed level and duration qualify the Head_Pitch value above. The same pattern of a
     * base value plus parameters repeats for head stretch, both arms and the waist.
     */
    private int Head_Pitch_Angle;
    private int Head_Pitch_Speedlevel;
    private int Head_Pitch_Duration;

    /**
     * Head_Turn_Direction : Value
     * Head_Turn_Duration : Value
     * Head_Turn_Speedlevel : Value
     * Head_Turn_Angle : Value
     */

    private int Head_Turn_Direction;
    /**
     * Head turn has no separate base field: Head_Turn_Direction plays that part, followed by
     * duration, speed level and angle.
     */
    private int Head_Turn_Duration;
    private int Head_Turn_Speedlevel;
    private int Head_Turn_Angle;

    /**
     * Head_Stretch_Distance : Value
     * Head_Stretch_Speedlevel : Value
     */

    private int Head_Stretch;
    /**
     * Head stretch uses a distance instead of an angle, and it has no duration field.
     */
    private int Head_Stretch_Distance;
    private int Head_Stretch_Speedlevel;


    /**
     * Rightarm_Swing : Value
     * Rightarm_Swing_Speedlevel : Value
     * Rightarm_Swing_Angle : Value
     * Rightarm_Swing_Duration : Value
     */

    private int Rightarm_Swing;
    /**
     * The right arm declares speed level, angle, duration in that order, while the left arm below
     * declares duration, angle, speed level, so match the two groups by name rather than position.
     */
    private int Rightarm_Swing_Speedlevel;
    private int Rightarm_Swing_Angle;
    private int Rightarm_Swing_Duration;


    /**
     * Leftarm_Swing_Duration : Value
     * Leftarm_Swing_Angle : Value
     * Leftarm_Swing_Speedlevel : Value
     */

    private int Leftarm_Swing; //左手臂摆动
    /**
     * The doc block above leaves out Leftarm_Swing itself, but it is a field with its own getter
     * and setter like the others.
     */
    private int Leftarm_Swing_Duration;
    private int Leftarm_Swing_Angle;
    private int Leftarm_Swing_Speedlevel;


    /**
     * Waist_Pitch : Value
     * Waist_Pitch_Speedlevel : Value
     * Waist_Pitch_Angle : Value
     * Waist_Pitch_Duration : Value
     */

    private int Waist_Pitch;
    /**
     * Waist pitch mirrors the head pitch group: a base value, then speed level, angle and
     * duration.
     */
    private int Waist_Pitch_Speedlevel;
    private int Waist_Pitch_Angle;
    private int Waist_Pitch_Duration;


    /**
     * The silence end point is split into three ints with the suffixes S, M and H. Nothing
     * combines them or checks their ranges, so each part is kept exactly as set.
     */
    private int Silence_Over_S;
    private int Silence_Over_M;
    private int Silence_Over_H;

    /**
     * These accessors come before the Waist_Stretch declaration; Java allows this because a field
     * is visible throughout the class body.
     */
    public int getWaist_Stretch() {
        return Waist_Stretch;
    }

    public void setWaist_Stretch(int waist_Stretch) {
        Waist_Stretch = waist_Stretch;
    }

    /**
     * Waist_Stretch : Waist
     * Waist_Stretch_Distance : DistanceValue
     * Waist_Stretch_Speedlevel : Value
     */

    private int Waist_Stretch; //升降腰部
    /**
     * Distance and speed level for the waist stretch; as with the head stretch, there is no
     * duration field.
     */
    private int Waist_Stretch_Distance;
    private int Waist_Stretch_Speedlevel;


    /**
     * Dormancy_interval : IntervalValue
     * Dormancy_round_tour : RoundValue
     * Hunger_round_tour : RoundValue
     * Ill_round_tour : RoundValue
     * Health_interval : IntervalValue
     * Hunger_interval : IntervalValue
     * Health_Value : HealthValue
     * Hunger_Value : HungerValue
     * Silence_Start_S : Value
     * Silence_Start_M : Value
     * Silence_Start_H : Value
     */

    private int Dormancy_interval;
    /**
     * These eight fields share names and types with the ones in Commandbean, so their values carry
     * across by matching getter to setter.
     */
    private int Dormancy_round_tour;
    private int Hunger_round_tour;
    private int Ill_round_tour;
    private int Health_interval;
    private int Hunger_interval;
    private int Health_Value;
    private int Hunger_Value;

    /**
     * The silence start point is split the same way as the Silence_Over fields above, with no
     * range checks.
     */
    private int Silence_Start_S;
    private int Silence_Start_M;
    private int Silence_Start_H;


    /**
     * Game number, type and control are plain ints that read 0 until set.
     */
    private int Game_Number;
    private int Game_Type;
    private int Game_Control;



    /**
     * The accessors below are not in field order. Each getter returns its field directly, and each
     * setter overwrites it without checks.
     */
    public int getHunger_Value() {
        return Hunger_Value;
    }

    public void setHunger_Value(int hunger_Value) {
        Hunger_Value = hunger_Value;
    }

    public int getSilence_Start_S() {
        return Silence_Start_S;
    }

    public void setSilence_Start_S(int silence_Start_S) {
        Silence_Start_S = silence_Start_S;
    }

    public int getGame_Type() {
        return Game_Type;
    }

    public void setGame_Type(int game_Type) {
        Game_Type = game_Type;
    }

    public int getTurn_Direction() {
        return Turn_Direction;
    }

    public void setTurn_Direction(int turn_Direction) {
        Turn_Direction = turn_Direction;
    }

    /**
     * Reads one of the three silence end parts; a caller needs all three getters to rebuild the
     * full value.
     */
    public int getSilence_Over_S() {
        return Silence_Over_S;
    }

    public void setSilence_Over_S(int silence_Over_S) {
        Silence_Over_S = silence_Over_S;
    }

    public int getHead_Turn_Direction() {
        return Head_Turn_Direction;
    }

    public void setHead_Turn_Direction(int head_Turn_Direction) {
        Head_Turn_Direction = head_Turn_Direction;
    }

    public int getWaist_Pitch() {
        return Waist_Pitch;
    }

    public void setWaist_Pitch(int waist_Pitch) {
        Waist_Pitch = waist_Pitch;
    }

    public int getSilence_Over_M() {
        return Silence_Over_M;
    }

    public void setSilence_Over_M(int silence_Over_M) {
        Silence_Over_M = silence_Over_M;
    }

    public int getHunger_round_tour() {
        return Hunger_round_tour;
    }

    public void setHunger_round_tour(int hunger_round_tour) {
        Hunger_round_tour = hunger_round_tour;
    }

    /**
     * Boolean getters use the is prefix rather than get.
     */
    public boolean isHabit_Table_Modified() {
        return Habit_Table_Modified;
    }

    /**
     * The parameter has the field's exact name, so the this. prefix is needed; a bare assignment
     * would only set the parameter to itself and leave the field false.
     */
    public void setHabit_Table_Modified(boolean Habit_Table_Modified) {
        this.Habit_Table_Modified = Habit_Table_Modified;
    }

    public int getSilence_Over_H() {
        return Silence_Over_H;
    }

    public void setSilence_Over_H(int silence_Over_H) {
        Silence_Over_H = silence_Over_H;
    }


    public int getHead_Turn_Speedlevel() {
        return Head_Turn_Speedlevel;
    }

    public void setHead_Turn_Speedlevel(int head_Turn_Speedlevel) {
        Head_Turn_Speedlevel = head_Turn_Speedlevel;
    }





    public int getHead_Turn_Angle() {
        return Head_Turn_Angle;
    }

    public void setHead_Turn_Angle(int head_Turn_Angle) {
        Head_Turn_Angle = head_Turn_Angle;
    }

    public int getEmoji_Show() {
        return Emoji_Show;
    }

    public void setEmoji_Show(int emoji_Show) {
        Emoji_Show = emoji_Show;
    }

    /**
     * Reads the lowercase music_Volume field, despite the capitalised accessor name.
     */
    public int getMusic_Volume() {
        return music_Volume;
    }

    /**
     * The parameter shares the field's lowercase name, hence the this. prefix; without it, the
     * volume would stay at 0.
     */
    public void setMusic_Volume(int music_Volume) {
        this.music_Volume = music_Volume;

    }

    public int getTurn_Duration() {
        return Turn_Duration;
    }

    public void setTurn_Duration(int turn_Duration) {
        Turn_Duration = turn_Duration;
    }

    public int getHead_Pitch_Speedlevel() {
        return Head_Pitch_Speedlevel;
    }

    public void setHead_Pitch_Speedlevel(int head_Pitch_Speedlevel) {
        Head_Pitch_Speedlevel = head_Pitch_Speedlevel;
    }

    public int getRightarm_Swing() {
        return Rightarm_Swing;
    }

    public void setRightarm_Swing(int rightarm_Swing) {
        Rightarm_Swing = rightarm_Swing;
    }

    public int getSilence_Start_M() {
        return Silence_Start_M;
    }

    public void setSilence_Start_M(int silence_Start_M) {
        Silence_Start_M = silence_Start_M;
    }

    public int getWaist_Pitch_Speedlevel() {
        return Waist_Pitch_Speedlevel;
    }

    public void setWaist_Pitch_Speedlevel(int waist_Pitch_Speedlevel) {
        Waist_Pitch_Speedlevel = waist_Pitch_Speedlevel;
    }

    public int getRightarm_Swing_Speedlevel() {
        return Rightarm_Swing_Speedlevel;
    }

    public void setRightarm_Swing_Speedlevel(int rightarm_Swing_Speedlevel) {
        Rightarm_Swing_Speedlevel = rightarm_Swing_Speedlevel;
    }

    public int getWaist_Stretch_Distance() {
        return Waist_Stretch_Distance;
    }

    public void setWaist_Stretch_Distance(int waist_Stretch_Distance) {
        Waist_Stretch_Distance = waist_Stretch_Distance;
    }

    public int getMusic_Control() {
        return Music_Control;
    }

    public void setMusic_Control(int music_Control) {
        Music_Control = music_Control;
    }

    public int getHealth_Value() {
        return Health_Value;
    }

    public void setHealth_Value(int health_Value) {
        Health_Value = health_Value;
    }

    public int getEmoji_Show_Time() {
        return Emoji_Show_Time;
    }

    public void setEmoji_Show_Time(int emoji_Show_Time) {
        Emoji_Show_Time = emoji_Show_Time;
    }

    /**
     * Move_Stop is a boolean, unlike the int motion fields, so a stop request carries no amount or
     * duration.
     */
    public boolean isMove_Stop() {
        return Move_Stop;
    }

    public void setMove_Stop(boolean move_Stop) {
        Move_Stop = move_Stop;
    }

    public boolean isRobot_Reset() {
        return Robot_Reset;
    }

    public void setRobot_Reset(boolean robot_Reset) {
        Robot_Reset = robot_Reset;
    }

    public int getMusic_Switch() {
        return Music_Switch;
    }

    public void setMusic_Switch(int music_Switch) {
        Music_Switch = music_Switch;
    }

    public int getTurn_Speed_Level() {
        return Turn_Speed_Level;
    }

    public void setTurn_Speed_Level(int turn_Speed_Level) {
        Turn_Speed_Level = turn_Speed_Level;
    }

    public int getHealth_interval() {
        return Health_interval;
    }

    public void setHealth_interval(int health_interval) {
        Health_interval = health_interval;
    }

    public int getWaist_Pitch_Angle() {
        return Waist_Pitch_Angle;
    }

    public void setWaist_Pitch_Angle(int waist_Pitch_Angle) {
        Waist_Pitch_Angle = waist_Pitch_Angle;
    }

    public int getGame_Control() {
        return Game_Control;
    }

    public void setGame_Control(int game_Control) {
        Game_Control = game_Control;
    }

    public int getRightarm_Swing_Angle() {
        return Rightarm_Swing_Angle;
    }

    public void setRightarm_Swing_Angle(int rightarm_Swing_Angle) {
        Rightarm_Swing_Angle = rightarm_Swing_Angle;
    }

    public boolean isRobot_Restart() {
        return Robot_Restart;
    }

    public void setRobot_Restart(boolean robot_Restart) {
        Robot_Restart = robot_Restart;
    }

    public int getHead_Pitch() {
        return Head_Pitch;
    }

    public void setHead_Pitch(int head_Pitch) {
        Head_Pitch = head_Pitch;
    }


    public int getHead_Pitch_Angle() {
        return Head_Pitch_Angle;
    }

    public void setHead_Pitch_Angle(int head_Pitch_Angle) {
        Head_Pitch_Angle = head_Pitch_Angle;
    }

    public int getRecord_Video() {
        return Record_Video;
    }

    /**
     * The parameter matches the field name, so the this. prefix is what makes the store reach the
     * field.
     */
    public void setRecord_Video(int Record_Video) {
        this.Record_Video = Record_Video;
    }

    public int getWaist_Stretch_Speedlevel() {
        return Waist_Stretch_Speedlevel;
    }

    public void setWaist_Stretch_Speedlevel(int waist_Stretch_Speedlevel) {
        Waist_Stretch_Speedlevel = waist_Stretch_Speedlevel;
    }

    public int getLeftarm_Swing() {
        return Leftarm_Swing;
    }

    public void setLeftarm_Swing(int leftarm_Swing) {
        Leftarm_Swing = leftarm_Swing;
    }

    public int getHead_Pitch_Duration() {
        return Head_Pitch_Duration;
    }

    public void setHead_Pitch_Duration(int head_Pitch_Duration) {
        Head_Pitch_Duration = head_Pitch_Duration;
    }



    public int getDormancy_interval() {
        return Dormancy_interval;
    }

    public void setDormancy_interval(int dormancy_interval) {
        Dormancy_interval = dormancy_interval;
    }

    public int getSilence_Start_H() {
        return Silence_Start_H;
    }

    public void setSilence_Start_H(int silence_Start_H) {
        Silence_Start_H = silence_Start_H;
    }

    public boolean isSchedule_Table_Modified() {
        return Schedule_Table_Modified;
    }

    /**
     * As in setHabit_Table_Modified, the this. prefix separates the field from the same-named
     * parameter.
     */
    public void setSchedule_Table_Modified(boolean Schedule_Table_Modified) {
        this.Schedule_Table_Modified = Schedule_Table_Modified;
    }

    public int getHead_Stretch() {
        return Head_Stretch;
    }

    public void setHead_Stretch(int head_Stretch) {
        Head_Stretch = head_Stretch;
    }

    public int getMove_Direction() {
        return Move_Direction;
    }

    public void setMove_Direction(int move_Direction) {
        Move_Direction = move_Direction;
    }

    public int getHunger_interval() {
        return Hunger_interval;
    }

    public void setHunger_interval(int hunger_interval) {
        Hunger_interval = hunger_interval;
    }

    public int getGame_Number() {
        return Game_Number;
    }

    public void setGame_Number(int game_Number) {
        Game_Number = game_Number;
    }

    public int getIll_round_tour() {
        return Ill_round_tour;
    }

    public void setIll_round_tour(int ill_round_tour) {
        Ill_round_tour = ill_round_tour;
    }

    public int getDormancy_round_tour() {
        return Dormancy_round_tour;
    }

    public void setDormancy_round_tour(int dormancy_round_tour) {
        Dormancy_round_tour = dormancy_round_tour;
    }

    public int getTurn_Angle() {
        return Turn_Angle;
    }

    public void setTurn_Angle(int turn_Angle) {
        Turn_Angle = turn_Angle;
    }

    public int getMove_Duration() {
        return Move_Duration;
    }

    public void setMove_Duration(int move_Duration) {
        Move_Duration = move_Duration;
    }

    public int getMove_Speed() {
        return Move_Speed;
    }

    public void setMove_Speed(int move_Speed) {
        Move_Speed = move_Speed;
    }

    public int getLeftarm_Swing_Duration() {
        return Leftarm_Swing_Duration;
    }

    public void setLeftarm_Swing_Duration(int leftarm_Swing_Duration) {
        Leftarm_Swing_Duration = leftarm_Swing_Duration;
    }

    public int getHead_Stretch_Distance() {
        return Head_Stretch_Distance;
    }

    public void setHead_Stretch_Distance(int head_Stretch_Distance) {
        Head_Stretch_Distance = head_Stretch_Distance;
    }


    public boolean isWIFI_Reset() {
        return WIFI_Reset;
    }

    /**
     * The same-named parameter again requires the this. prefix; otherwise WIFI_Reset would stay
     * false.
     */
    public void setWIFI_Reset(boolean WIFI_Reset) {
        this.WIFI_Reset = WIFI_Reset;
    }

    public int getLeftarm_Swing_Angle() {
        return Leftarm_Swing_Angle;
    }

    public void setLeftarm_Swing_Angle(int leftarm_Swing_Angle) {
        Leftarm_Swing_Angle = leftarm_Swing_Angle;
    }

    public int getLeftarm_Swing_Speedlevel() {
        return Leftarm_Swing_Speedlevel;
    }

    public void setLeftarm_Swing_Speedlevel(int leftarm_Swing_Speedlevel) {
        Leftarm_Swing_Speedlevel = leftarm_Swing_Speedlevel;
    }

    public int getHead_Turn_Duration() {
        return Head_Turn_Duration;
    }

    public void setHead_Turn_Duration(int head_Turn_Duration) {
        Head_Turn_Duration = head_Turn_Duration;
    }

    public int getRightarm_Swing_Duration() {
        return Rightarm_Swing_Duration;
    }

    public void setRightarm_Swing_Duration(int rightarm_Swing_Duration) {
        Rightarm_Swing_Duration = rightarm_Swing_Duration;
    }

    public int getWaist_Pitch_Duration() {
        return Waist_Pitch_Duration;
    }

    public void setWaist_Pitch_Duration(int waist_Pitch_Duration) {
        Waist_Pitch_Duration = waist_Pitch_Duration;
    }

    public int getHead_Stretch_Speedlevel() {
        return Head_Stretch_Speedlevel;
    }

    public void setHead_Stretch_Speedlevel(int head_Stretch_Speedlevel) {
        Head_Stretch_Speedlevel = head_Stretch_Speedlevel;
    }

    public int getTake_Photo() {
        return Take_Photo;
    }

    /**
     * The this. prefix is needed because the parameter is spelled exactly like the field.
     */
    public void setTake_Photo(int Take_Photo) {
        this.Take_Photo = Take_Photo;
    }

    public boolean isRobot_Close() {
        return Robot_Close;
    }

    public void setRobot_Close(boolean robot_Close) {
        Robot_Close = robot_Close;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this bean's
     * contents.
     */
    public List<Integer> getMusic_Number() {
        return Music_Number;
    }

    /**
     * Keeps the given reference as is; passing null puts the field back to its unset state.
     */
    public void setMusic_Number(List<Integer> music_Number) {
        Music_Number = music_Number;
    }

    /**
     * Like getMusic_Number, this returns the stored reference directly.
     */
    public List<Integer> getMusic_Type() {
        return Music_Type;
    }

    /**
     * Stores the reference without copying; changes the caller later makes to the list appear
     * here.
     */
    public void setMusic_Type(List<Integer> music_Type) {
        Music_Type = music_Type;
    }
}
