/*
 * Extends an artifact coordinate with the staging profile id and the repository id it belongs to.
 */
package com.sonatype.nexus.staging.api.dto;

import org.sonatype.nexus.rest.model.ArtifactCoordinate;

/**
 * Coordinates enriched with staging data.
 *
 */
public class StagingArtifactCoordinate
        extends ArtifactCoordinate {

    private String profileId;

    private String repositoryId;

    public StagingArtifactCoordinate() {
        super();
    }

    /**
     * Copies only artifact id, group id, packaging and version from the given coordinate.
     * profileId and repositoryId stay null until their own setters are called, so callers must set
     * them after construction.
     */
    public StagingArtifactCoordinate(final ArtifactCoordinate artifactCoordinate) {
        super();
        this.setArtifactId(artifactCoordinate.getArtifactId());
        this.setGroupId(artifactCoordinate.getGroupId());
        this.setPackaging(artifactCoordinate.getPackaging());
        this.setVersion(artifactCoordinate.getVersion());
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }
}
