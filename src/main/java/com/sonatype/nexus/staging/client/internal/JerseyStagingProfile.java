/*
 * Implements the staging profile entity over a Jersey Nexus client. It keeps its values in a
 * StagingProfileDTO reached through settings(), which every getter reads and every fluent setter
 * changes in place, returning the same object. The doGet, doCreate, doUpdate and doRemove hooks
 * perform the REST calls for the entity lifecycle. Create posts the current settings to
 * "staging/profiles", while get, update and delete address the profile by its ID. Jersey failures
 * are turned into Nexus client exceptions before they leave this class.
 */
package com.sonatype.nexus.staging.client.internal;

import com.sonatype.nexus.staging.api.dto.StagingProfileDTO;
import com.sonatype.nexus.staging.api.dto.StagingProfileRequestDTO;
import com.sonatype.nexus.staging.api.dto.StagingProfileResponseDTO;
import com.sonatype.nexus.staging.client.Profile;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.UniformInterfaceException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.sonatype.nexus.client.internal.rest.jersey.subsystem.JerseyEntitySupport;
import org.sonatype.nexus.client.rest.jersey.JerseyNexusClient;

public class JerseyStagingProfile
    extends JerseyEntitySupport<Profile, StagingProfileDTO>
    implements Profile
{

  /**
   * Passes a null ID to the base class. The other constructor instead takes the ID from the given
   * DTO, and its settings must not be null.
   */
  public JerseyStagingProfile(final JerseyNexusClient nexusClient) {
    super(nexusClient, null);
  }

  public JerseyStagingProfile(final JerseyNexusClient nexusClient, final StagingProfileDTO settings) {
    super(nexusClient, settings.getId(), settings);
  }

  /**
   * Makes an empty DTO that holds only the given ID.
   */
  @Override
  protected StagingProfileDTO createSettings(final String id) {
    StagingProfileDTO dto = new StagingProfileDTO();
    dto.setId(id);
    return dto;
  }

  /**
   * The ID comes from the DTO, so it is whatever the settings currently contain.
   */
  @Override
  public String id() {
    return settings().getId();
  }

  @Override
  protected StagingProfileDTO doGet() {
    try {
      return getNexusClient().serviceResource(JerseyStagingProfiles.path(id())).get(StagingProfileResponseDTO.class)
          .getData();
    }
    catch (UniformInterfaceException e) {
      throw getNexusClient().convert(e);
    }
    catch (ClientHandlerException e) {
      throw getNexusClient().convert(e);
    }
  }

  /**
   * The settings DTO is wrapped in a request DTO, and the profile the server returns in the
   * response data is handed back.
   */
  @Override
  protected StagingProfileDTO doCreate() {
    StagingProfileRequestDTO dto = new StagingProfileRequestDTO();
    dto.setData(settings());
    try {
      return getNexusClient().serviceResource("staging/profiles").post(StagingProfileResponseDTO.class, dto).getData();
    }
    catch (UniformInterfaceException e) {
      throw getNexusClient().convert(e);
    }
    catch (ClientHandlerException e) {
      throw getNexusClient().convert(e);
    }
  }

  /**
   * PUTs the current settings to the profile's path. Any UniformInterfaceException, whatever its
   * status, is wrapped as StagingProfileNotFoundException before conversion.
   */
  @Override
  protected StagingProfileDTO doUpdate() {
    StagingProfileRequestDTO dto = new StagingProfileRequestDTO();
    dto.setData(settings());
    try {
      return getNexusClient().serviceResource(JerseyStagingProfiles.path(id()))
          .put(StagingProfileResponseDTO.class, dto).getData();
    }
    catch (UniformInterfaceException e) {
      throw getNexusClient()
          .convert(new JerseyStagingProfiles.StagingProfileNotFoundException(e.getResponse(), id()));
    }
    catch (ClientHandlerException e) {
      throw getNexusClient().convert(e);
    }
  }

  /**
   * A DELETE on the profile's path. HTTP errors are reported as a not-found exception, as in
   * doUpdate.
   */
  protected void doRemove() {
    try {
      getNexusClient().serviceResource(JerseyStagingProfiles.path(id())).delete();
    }
    catch (UniformInterfaceException e) {
      throw getNexusClient()
          .convert(new JerseyStagingProfiles.StagingProfileNotFoundException(e.getResponse(), id()));
    }
    catch (ClientHandlerException e) {
      throw getNexusClient().convert(e);
    }
  }

  @Override
  public String name() {
    return settings().getName();
  }

  @Override
  public AcceptMode mode() {
    // Throws IllegalArgumentException when the stored mode text names no AcceptMode constant.
    return Profile.AcceptMode.valueOf(settings().getMode());
  }

  @Override
  public String repositoryTemplateId() {
    return settings().getRepositoryTemplateId();
  }

  @Override
  public String repositoryType() {
    return settings().getRepositoryType();
  }

  @Override
  public String repositoryTargetId() {
    return settings().getRepositoryTargetId();
  }

  @Override
  public String promotionTargetRepositoryId() {
    return settings().getPromotionTargetRepository();
  }

  @Override
  public List<String> targetGroups() {
    // These getters return read-only views, not copies, so later changes made through the with,
    // add or remove methods show through them.
    return Collections.unmodifiableList(settings().getTargetGroups());
  }

  @Override
  public List<String> closeRuleSets() {
    return Collections.unmodifiableList(settings().getCloseRuleSets());
  }

  @Override
  public List<String> promoteRuleSets() {
    return Collections.unmodifiableList(settings().getPromoteRuleSets());
  }

  @Override
  public Map<String, String> properties() {
    return Collections.unmodifiableMap(settings().getProperties());
  }

  @Override
  public JerseyStagingProfile withName(final String name) {
    settings().setName(name);
    return this;
  }

  @Override
  public JerseyStagingProfile withMode(final AcceptMode mode) {
    settings().setMode(mode.toString());
    return this;
  }

  @Override
  public JerseyStagingProfile withRepositoryTemplateId(final String repositoryTemplateId) {
    settings().setRepositoryTemplateId(repositoryTemplateId);
    return this;
  }

  @Override
  public JerseyStagingProfile withRepositoryType(final String repositoryType) {
    settings().setRepositoryType(repositoryType);
    return this;
  }

  @Override
  public JerseyStagingProfile withRepositoryTargetId(final String repositoryTargetId) {
    settings().setRepositoryTargetId(repositoryTargetId);
    return this;
  }

  @Override
  public JerseyStagingProfile withPromotionTargetRepositoryId(final String promotionTargetRepositoryId) {
    settings().setPromotionTargetRepository(promotionTargetRepositoryId);
    return this;
  }

  @Override
  public JerseyStagingProfile withTargetGroups(final String... targetGroupIds) {
    // A null array clears the existing list. Otherwise the array becomes the new list through
    // Arrays.asList.
    if (targetGroupIds != null) {
      settings().setTargetGroups(Arrays.asList(targetGroupIds));
    }
    else {
      settings().getTargetGroups().clear();
    }
    return this;
  }

  @Override
  public JerseyStagingProfile addTargetGroups(final String... targetGroups) {
    // Each ID is appended through the DTO's add method, and a null array changes nothing.
    if (targetGroups != null) {
      for (String targetGroup : targetGroups) {
        settings().addTargetGroup(targetGroup);
      }
    }
    return this;
  }

  @Override
  public JerseyStagingProfile removeTargetGroups(final String... targetGroups) {
    if (targetGroups != null) {
      for (String targetGroup : targetGroups) {
        // List.remove(Object) drops only the first matching entry, so an ID added twice needs two
        // removals.
        settings().getTargetGroups().remove(targetGroup);
      }
    }
    return this;
  }

  @Override
  public JerseyStagingProfile withCloseRuleSets(final String... ruleSets) {
    // These rule-set methods work like the target-group methods: null clears, add appends one by
    // one, and remove drops the first match.
    if (ruleSets != null) {
      settings().setCloseRuleSets(Arrays.asList(ruleSets));
    }
    else {
      settings().getCloseRuleSets().clear();
    }
    return this;
  }

  @Override
  public JerseyStagingProfile addCloseRuleSets(final String... ruleSets) {
    if (ruleSets != null) {
      for (String ruleSetId : ruleSets) {
        settings().addCloseRuleSet(ruleSetId);
      }
    }
    return this;
  }

  @Override
  public JerseyStagingProfile removeCloseRuleSets(final String... ruleSets) {
    if (ruleSets != null) {
      for (String ruleSetId : ruleSets) {
        settings().getCloseRuleSets().remove(ruleSetId);
      }
    }
    return this;
  }

  @Override
  public JerseyStagingProfile withPromoteRuleSets(final String... ruleSets) {
    if (ruleSets != null) {
      settings().setPromoteRuleSets(Arrays.asList(ruleSets));
    }
    else {
      settings().getPromoteRuleSets().clear();
    }
    return this;
  }

  @Override
  public JerseyStagingProfile addPromoteRuleSets(final String... ruleSets) {
    if (ruleSets != null) {
      for (String ruleSetId : ruleSets) {
        settings().addPromoteRuleSet(ruleSetId);
      }
    }
    return this;
  }

  @Override
  public JerseyStagingProfile removePromoteRuleSets(final String... ruleSets) {
    if (ruleSets != null) {
      for (String ruleSetId : ruleSets) {
        settings().getPromoteRuleSets().remove(ruleSetId);
      }
    }
    return this;
  }

  @Override
  public JerseyStagingProfile setProperty(final String key, final String value) {
    // The value is put straight into the DTO's property map, replacing any earlier value for that
    // key.
    settings().getProperties().put(key, value);
    return this;
  }

  @Override
  public JerseyStagingProfile removeProperty(final String key) {
    settings().getProperties().remove(key);
    return this;
  }

  @Override
  public JerseyStagingProfile clearProperties() {
    settings().getProperties().clear();
    return this;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("Profile{");
    sb.append("id='").append(id()).append('\'');
    sb.append(", name='").append(name()).append('\'');
    // The value printed as contentClass comes from repositoryType().
    sb.append(", contentClass='").append(repositoryType()).append('\'');
    sb.append(", promotionTargetRepository='").append(promotionTargetRepositoryId()).append('\'');
    sb.append(", properties=").append(properties());
    sb.append('}');
    return sb.toString();
  }
}
