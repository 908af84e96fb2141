/*
 * Holds product model identifiers as public string constants, each value being the constant's name
 * with its underscores turned into hyphens; the class has no behaviour and is only read through
 * these constants.
 */
package com.valrovex.base.bean;

/**
 * <p>产品型号对应的常量类</p>
 */
public class DeviceModel {

    /**
     * Base models; the groups further down reuse several of these base codes with an added -R or
     * -R1 suffix.
     */
    public static final String NLV_B10A = "NLV-B10A";
    public static final String NLV_B10S = "NLV-B10S";

    public static final String NLV_B22B = "NLV-B22B";
    public static final String NLV_B22D = "NLV-B22D";
    public static final String NLV_B22S = "NLV-B22S";

    public static final String NLV_B19B = "NLV-B19B";

    public static final String NLV_B15S = "NLV-B15S";
    public static final String NLV_B15D = "NLV-B15D";

    /**
     * Models carrying the -R suffix; the next block repeats the same base codes with -R1, so a
     * check meant to cover both has to name both constants.
     */
    public static final String NLV_B10A_R = "NLV-B10A-R";
    public static final String NLV_B10S_R = "NLV-B10S-R";
    public static final String NLV_B15S_R = "NLV-B15S-R";
    public static final String NLV_B15D_R = "NLV-B15D-R";
    public static final String NLV_B15C_R = "NLV-B15C-R";
    public static final String NLV_B15E_R = "NLV-B15E-R";

    public static final String NLV_B10A_R1 = "NLV-B10A-R1";
    public static final String NLV_B10S_R1 = "NLV-B10S-R1";
    public static final String NLV_B15S_R1 = "NLV-B15S-R1";
    public static final String NLV_B15D_R1 = "NLV-B15D-R1";
    public static final String NLV_B15C_R1 = "NLV-B15C-R1";
    public static final String NLV_B15E_R1 = "NLV-B15E-R1";

    /**
     * The NHS prefix entries follow the same -R and -R1 pairing as the NLV ones above.
     */
    public static final String NHS_B15E_R = "NHS-B15E-R";
    public static final String NHS_B15E_R1 = "NHS-B15E-R1";

    public static final String NHS_B15G_R = "NHS-B15G-R";
    public static final String NHS_B15G_R1 = "NHS-B15G-R1";

    public static final String NLV_B22B_R = "NLV-B22B-R";
    public static final String NLV_B22B_R1 = "NLV-B22B-R1";

    public static final String NLV_B22C = "NLV-B22C";
    public static final String NLV_B22C_R = "NLV-B22C-R";
    public static final String NLV_B22C_R1 = "NLV-B22C-R1";

    public static final String NLV_B22S_R = "NLV-B22S-R";
    public static final String NLV_B22S_R1 = "NLV-B22S-R1";

    public static final String NLV_B19B_R = "NLV-B19B-R";
    public static final String NLV_B19B_R1 = "NLV-B19B-R1";

    public static final String NHS_S15_CR1A = "NHS-S15-CR1A";

    public static final String NLV_S5_ZR1A = "NLV-S5-ZR1A";

}
