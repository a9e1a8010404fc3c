/*
 * Root "stagingRuleSetResponse" document that holds one StagingRuleSetDTO in its data field. It
 * has the same shape as the request document but uses a different root element name.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "stagingRuleSetResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingRuleSetResponse")
public class StagingRuleSetResponseDTO {

    private StagingRuleSetDTO data;

    public StagingRuleSetDTO getData() {
        return data;
    }

    public void setData(StagingRuleSetDTO data) {
        this.data = data;
    }

}
