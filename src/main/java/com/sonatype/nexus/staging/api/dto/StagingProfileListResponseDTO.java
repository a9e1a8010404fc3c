/*
 * Root "stagingProfiles" document that lists staging profiles. setStagingProfiles ignores null, so
 * data never becomes null through it.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "stagingProfiles")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingProfiles")
public class StagingProfileListResponseDTO {

    /**
     * The wrapper annotations put the list inside one data element with a stagingProfile child per
     * entry. For example, two profiles become a data element holding two stagingProfile elements.
     */
    @XmlElementWrapper(name = "data")
    @XmlElement(name = "stagingProfile")
    private List<StagingProfileDTO> data = new ArrayList<StagingProfileDTO>();

    public List<StagingProfileDTO> getData() {
        return data;
    }

    public void setStagingProfiles(List<StagingProfileDTO> data) {
        if (data != null) {
            this.data = data;
        }
    }

    public void addStagingProfile(StagingProfileDTO dto) {
        data.add(dto);
    }
}
