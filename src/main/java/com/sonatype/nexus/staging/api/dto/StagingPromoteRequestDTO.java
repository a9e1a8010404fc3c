/*
 * Root "promoteRequest" document holding one StagingPromoteDTO in data. StagingPromoteResponseDTO
 * carries the same payload type under the promoteResponse root.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "promoteRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("promoteRequest")
public class StagingPromoteRequestDTO {

    private StagingPromoteDTO data;

    public StagingPromoteDTO getData() {
        return data;
    }

    public void setData(StagingPromoteDTO data) {
        this.data = data;
    }

}
