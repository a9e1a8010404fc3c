/*
 * Root "profileRequest" document carrying one StagingProfileDTO in data. It has the same shape as
 * the profileResponse document but uses a different root element name.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "profileRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("profileRequest")
public class StagingProfileRequestDTO {

    private StagingProfileDTO data;

    public StagingProfileDTO getData() {
        return data;
    }

    public void setData(StagingProfileDTO data) {
        this.data = data;
    }
}
