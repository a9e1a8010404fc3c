/*
 * Root "stagingRepositories" document that lists StagingProfileRepositoryDTO entries. Entries are
 * added one at a time with addData, or the whole list is replaced with setData, which ignores
 * null.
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

@XmlRootElement(name = "stagingRepositories")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingRepositories")
public class StagingProfileRepositoriesListResponseDTO {

    /**
     * In JAXB output the entries sit inside one data element, each written as a
     * stagingProfileRepository element, so the element names differ from the field and class
     * names.
     */
    @XmlElementWrapper(name = "data")
    @XmlElement(name = "stagingProfileRepository")
    private List<StagingProfileRepositoryDTO> data = new ArrayList<StagingProfileRepositoryDTO>();

    public List<StagingProfileRepositoryDTO> getData() {
        return data;
    }

    public void setData(List<StagingProfileRepositoryDTO> data) {
        if (data != null) {
            this.data = data;
        }
    }

    public void addData(StagingProfileRepositoryDTO dto) {
        data.add(dto);
    }

}
