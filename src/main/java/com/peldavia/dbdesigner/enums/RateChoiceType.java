/*
 * Lists the possible outcomes of a rate-the-app prompt, each with an integer id and a choice
 * string.
 */
package com.peldavia.dbdesigner.enums;

public enum RateChoiceType {
    NOT_SELECTED(0, "not_selected"),
    DO_NOT_LIKE_ASK_LATER(1, "do_not_like_ask_later"),
    DO_NOT_LIKE_SENT(2, "do_not_like_sent"),
    RATE_APP_NOT_NEVER(3, "rate_app_not_never"),
    RATE_APP_REMIND_LATER(4, "rate_app_remind_later"),
    RATE_APP_DO_IT(5, "rate_app_do_it");

    public int id;
    public String choice;

    RateChoiceType(int id, String choice) {
        this.id = id;
        this.choice = choice;
    }

    /**
     * Uses an exact string match. Anything else, including null, maps to NOT_SELECTED, the first
     * value, whose id is 0.
     */
    public static RateChoiceType getByChoice(String choice) {
        for(RateChoiceType e : RateChoiceType.values()) {
            if(e.getChoice().equals(choice)) return e;
        }
        return RateChoiceType.values()[0];
    }

    public int getId() {
        return this.id;
    }

    public String getChoice() {
        return this.choice;
    }
}
