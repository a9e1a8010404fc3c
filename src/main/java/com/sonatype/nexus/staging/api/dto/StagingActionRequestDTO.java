/*
 * Root "stagingActionRequest" document that wraps one StagingActionDTO in its data field. The
 * field is null until setData is called, and the getter returns the stored instance unchanged.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "stagingActionRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingActionRequest")
public class StagingActionRequestDTO {

    private StagingActionDTO data;

    public void setData(StagingActionDTO data) {
        this.data = data;
    }

    public StagingActionDTO getData() {
        return this.data;
    }
}
