/*
 * Pairs the drawable id shown in the toolbar on phones with the one for tablets; the tests expect
 * the tablet one under the sw600dp qualifier.
 */
package com.dratavex.leagueoflegends.models;

public class ToolbarImages {
    private final int phoneRes;
    private final int tabletRes;

    public ToolbarImages(int phoneRes, int tabletRes) {
        this.phoneRes = phoneRes;
        this.tabletRes = tabletRes;
    }

    public int getPhoneRes() {
        return this.phoneRes;
    }

    public int getTabletRes() {
        return this.tabletRes;
    }
}
