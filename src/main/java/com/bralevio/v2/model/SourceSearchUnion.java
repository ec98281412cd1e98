/*
 * Pairs one chosen search hit with the full list of hits for it.
 */
package com.bralevio.v2.model;

import java.util.List;

public class SourceSearchUnion {
    public SourceSearchEntity matchEntity;
    public List<SourceSearchEntity> matchList;

    /**
     * Leaves both fields null, so they are filled later by assignment.
     */
    public SourceSearchUnion() {
    }

    public SourceSearchUnion(SourceSearchEntity matchEntity, List<SourceSearchEntity> matchList) {
        this.matchEntity = matchEntity;
        this.matchList = matchList;
    }
}
