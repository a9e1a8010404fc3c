/*
 * Describes the promotion of one staged repository to a target repository, together with a
 * free-text description. It is mapped as the nested "stagingPromote" XML type for both JAXB and
 * XStream. All three values are plain strings with no checks, so any of them may be null when
 * read.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "stagingPromote")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingPromote")
public class StagingPromoteDTO {

    private String description;

    private String stagedRepositoryId;

    private String targetRepositoryId;

    public String getDescription() {
        return description;
    }

    public String getStagedRepositoryId() {
        return stagedRepositoryId;
    }

    public String getTargetRepositoryId() {
        return targetRepositoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStagedRepositoryId(String stagedRepositoryId) {
        this.stagedRepositoryId = stagedRepositoryId;
    }

    public void setTargetRepositoryId(String targetRepositoryId) {
        this.targetRepositoryId = targetRepositoryId;
    }
}
