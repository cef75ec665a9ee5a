package acceleratorsettings;

/**
 * Which terms a terms screen shows (the "tos_type" extra): the accelerator's terms, the S coin
 * terms and the accelerator's privacy notice, in the order the terms screen reads their ordinals.
 */
public enum TosType {
    TOS_XUNYOU,
    TOS_SCOIN,
    PRIVACY_XUNYOU
}
