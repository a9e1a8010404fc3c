/*
 * Root "profileResponse" document that wraps a single StagingProfileDTO in its data field. The
 * field is null until set, and the getter returns the stored instance itself.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "profileResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("profileResponse")
public class StagingProfileResponseDTO {

    private StagingProfileDTO data;

    public StagingProfileDTO getData() {
        return data;
    }

    public void setData(StagingProfileDTO data) {
        this.data = data;
    }

}
