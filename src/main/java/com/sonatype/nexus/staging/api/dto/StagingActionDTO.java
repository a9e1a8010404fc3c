/*
 * Carries the parameters of a staging action on a set of staged repositories: a description, a
 * profile group, the repository ids and an auto-drop flag. It is mapped as the nested XML type
 * "stagingAction" for JAXB and aliased the same for XStream. Field access means both mappers read
 * and write every field directly, not through the accessors.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "stagingAction")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingAction")
public class StagingActionDTO {

    private String description;

    private String stagingProfileGroup;

    private List<String> stagedRepositoryIds = new ArrayList<String>();

    private boolean autoDropAfterRelease;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStagingProfileGroup() {
        return stagingProfileGroup;
    }

    public void setStagingProfileGroup(String stagingProfileGroup) {
        this.stagingProfileGroup = stagingProfileGroup;
    }

    public List<String> getStagedRepositoryIds() {
        return stagedRepositoryIds;
    }

    /**
     * Stores the given list itself rather than a copy, so later addStagedRepositoryId calls append
     * to the caller's list.
     */
    public void setStagedRepositoryIds(List<String> repositoryId) {
        this.stagedRepositoryIds = repositoryId;
    }

    public void addStagedRepositoryId(String repositoryId) {
        this.stagedRepositoryIds.add(repositoryId);
    }

    public boolean isAutoDropAfterRelease() {
        return autoDropAfterRelease;
    }

    public void setAutoDropAfterRelease(boolean autoDropAfterRelease) {
        this.autoDropAfterRelease = autoDropAfterRelease;
    }
}
