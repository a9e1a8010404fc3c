/*
 * Sets up a given XStream instance so it can read and write the staging DTO classes and returns
 * that same instance for chaining. It permits each DTO type, applies the XStream annotations found
 * on those classes, and registers per-field list converters so the list fields of the list and
 * response wrappers carry their own item names. A DTO added to the package is covered by the
 * wildcard permission but gets no annotation processing unless it is also listed in the array.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.XStream;

import org.sonatype.nexus.rest.model.AliasingListConverter;

public class StagingXStreamConfigurator
{
  public static XStream configureXStream(final XStream xstream) {
    // This one array feeds both the type permission and the annotation processing, so a DTO added
    // here gets both.
    final Class<?>[] classes = {
        StagingActionRequestDTO.class,
        StagingActionDTO.class,

        StagingProfileDTO.class,
        StagingProfileListResponseDTO.class,
        StagingProfileRequestDTO.class,
        StagingProfileResponseDTO.class,
        StagingProfileRepositoriesListResponseDTO.class,
        StagingProfileRepositoryDTO.class,
        StagingPromoteRequestDTO.class,
        StagingPromoteResponseDTO.class,
        StagingPromoteDTO.class,
        StagingUploadResponseDTO.class,
        StagingUploadDTO.class,

        StagingRuleFailuresDTO.class,
        StagingRuleFailureDTO.class,

        StagingProfileOrderRequestDTO.class,
        StagingRulePropertyDTO.class,
        StagingRuleDTO.class,
        StagingRuleSetDTO.class,
        StagingRuleSetListResponseDTO.class,
        StagingRuleSetRequestDTO.class,
        StagingRuleSetResponseDTO.class,
        StagingRuleTypeDTO.class,
        StagingRuleTypeListResponseDTO.class,
        
        StagingActivityDTO.class,
        StagingActivityEventDTO.class,
        StagingPropertyDTO.class
    };

    xstream.allowTypes(classes);
    xstream.processAnnotations(classes);

    // A local converter applies only to the named field of the named class. Here each element of
    // StagingProfileListResponseDTO.data is handled with StagingProfileDTO as its type and
    // "stagingProfile" as its item name.
    xstream.registerLocalConverter(StagingProfileListResponseDTO.class, "data",
        new AliasingListConverter(StagingProfileDTO.class, "stagingProfile"));
    xstream.registerLocalConverter(StagingProfileRepositoriesListResponseDTO.class, "data",
        new AliasingListConverter(StagingProfileRepositoryDTO.class, "stagingProfileRepository"));

    xstream.registerLocalConverter(StagingRuleFailuresDTO.class, "failures",
        new AliasingListConverter(StagingRuleFailureDTO.class, "failure"));
    // String lists need their own converter too, so every entry of the messages field gets the
    // item name "message".
    xstream.registerLocalConverter(StagingRuleFailuresDTO.class, "messages",
        new AliasingListConverter(String.class, "message"));

    xstream.registerLocalConverter(StagingProfileOrderRequestDTO.class, "data",
        new AliasingListConverter(String.class, "orderedProfile"));

    xstream.registerLocalConverter(StagingRuleDTO.class, "properties",
        new AliasingListConverter(StagingRulePropertyDTO.class, "property"));
    xstream.registerLocalConverter(StagingRuleSetDTO.class, "rules",
        new AliasingListConverter(StagingRuleDTO.class, "rule"));
    xstream.registerLocalConverter(StagingRuleSetListResponseDTO.class, "data",
        new AliasingListConverter(StagingRuleSetDTO.class, "ruleSet"));
    xstream.registerLocalConverter(StagingRuleTypeListResponseDTO.class ,"data",
        new AliasingListConverter(StagingRuleTypeDTO.class, "stagingRuleType"));

    // The wildcard permits any class in this package whose simple name ends in DTO. It covers
    // classes missing from the array above, but only for permission.
    xstream.allowTypesByWildcard(new String[] { "com.sonatype.nexus.staging.api.dto.*DTO" });

    return xstream;
  }
}
