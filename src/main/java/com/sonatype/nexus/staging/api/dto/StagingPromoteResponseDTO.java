/*
 * Root "promoteResponse" document that returns one StagingPromoteDTO in data. The field stays null
 * until setData runs, and it is serialized through field access.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "promoteResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("promoteResponse")
public class StagingPromoteResponseDTO {

    private StagingPromoteDTO data;

    public StagingPromoteDTO getData() {
        return data;
    }

    public void setData(StagingPromoteDTO data) {
        this.data = data;
    }

}
