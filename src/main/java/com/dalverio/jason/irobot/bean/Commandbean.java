/*
 * Holds string values for the chassis, head, arms and waist, plus eight integer settings for
 * dormancy, hunger, illness and health, each reached through a plain getter and setter. It carries
 * no logic: setters store whatever they are given, with no range or null checks.
 */
package com.dalverio.jason.irobot.bean;

public class Commandbean {
    /**
     * The five String fields stay null until their setters are called; nothing here supplies a
     * default.
     */
    private String Chassis;
    private String Head_movements;
    private String Left_Arm;
    private String Right_Arm;

    private String Waist;
    /**
     * The int fields start at 0 when unset, so a reader cannot tell an unset value from an
     * explicit zero. The same eight names and types also appear in MsgBean.
     */
    private int Dormancy_interval;
    private int Dormancy_round_tour;
    private int Hunger_round_tour;
    private int Ill_round_tour;
    private int Health_interval;
    private int Hunger_interval;
    private int Health_Value;
    private int Hunger_Value;


    public String getHead_movements() {
        return Head_movements;
    }

    /**
     * Stores the argument unchanged, null included; the other setters here behave the same way.
     */
    public void setHead_movements(String Head_movements) {
        this.Head_movements = Head_movements;
    }

    public String getLeft_Arm() {
        return Left_Arm;
    }

    public void setLeft_Arm(String Left_Arm) {
        this.Left_Arm = Left_Arm;
    }

    public String getRight_Arm() {
        return Right_Arm;
    }

    public void setRight_Arm(String Right_Arm) {
        this.Right_Arm = Right_Arm;
    }

    public String getWaist() {
        return Waist;
    }

    public void setWaist(String Waist) {
        this.Waist = Waist;
    }

    public String getChassis() {
        return Chassis;
    }

    public void setChassis(String Chassis) {
        this.Chassis = Chassis;
    }

    public int getDormancy_interval() {
        return Dormancy_interval;
    }

    /**
     * No check keeps the interval positive, so 0 or a negative value is stored as given.
     */
    public void setDormancy_interval(int Dormancy_interval) {
        this.Dormancy_interval = Dormancy_interval;
    }

    public int getDormancy_round_tour() {
        return Dormancy_round_tour;
    }

    public void setDormancy_round_tour(int Dormancy_round_tour) {
        this.Dormancy_round_tour = Dormancy_round_tour;
    }

    public int getHunger_round_tour() {
        return Hunger_round_tour;
    }

    public void setHunger_round_tour(int Hunger_round_tour) {
        this.Hunger_round_tour = Hunger_round_tour;
    }

    public int getIll_round_tour() {
        return Ill_round_tour;
    }

    public void setIll_round_tour(int Ill_round_tour) {
        this.Ill_round_tour = Ill_round_tour;
    }

    public int getHealth_interval() {
        return Health_interval;
    }

    public void setHealth_interval(int Health_interval) {
        this.Health_interval = Health_interval;
    }

    public int getHunger_interval() {
        return Hunger_interval;
    }

    public void setHunger_interval(int Hunger_interval) {
        this.Hunger_interval = Hunger_interval;
    }

    public int getHealth_Value() {
        return Health_Value;
    }

    public void setHealth_Value(int Health_Value) {
        this.Health_Value = Health_Value;
    }

    public int getHunger_Value() {
        return Hunger_Value;
    }

    /**
     * Last accessor pair; like the rest, the getter returns the field directly and the setter
     * overwrites it.
     */
    public void setHunger_Value(int Hunger_Value) {
        this.Hunger_Value = Hunger_Value;
    }
}
