/*
 * Holds the content class and Maven-style coordinates that the matchProfile method sends to find a
 * staging profile. It is immutable once constructed.
 */
package com.sonatype.nexus.staging.client;

import org.sonatype.nexus.client.internal.util.Check;

/**
 * The profile matching parameters for the matchProfile method.
 */
public class ProfileMatchingParameters
{

  private final String contentClass;

  private final String groupId;

  private final String artifactId;

  private final String version;

  /**
   * Creates the matching parameters for the "maven2" content class. Version may be null.
   */
  public ProfileMatchingParameters(String groupId, String artifactId, String version)
  {
    // When no content class is given, the short constructor supplies "maven2".
    this("maven2", groupId, artifactId, version);
  }

  /**
   * Creates the matching parameters. Version may be null.
   */
  public ProfileMatchingParameters(String contentClass, String groupId, String artifactId, String version)
  {
    // Each value is checked for blankness before it is stored.
    this.contentClass = Check.notBlank(contentClass, "ContentClass");
    this.groupId = Check.notBlank(groupId, "groupId");
    this.artifactId = Check.notBlank(artifactId, "artifactId");
    // Only the version is stored without a check, so it may be null.
    this.version = version;
  }

  public String getContentClass()
  {
    return contentClass;
  }

  public String getGroupId()
  {
    return groupId;
  }

  public String getArtifactId()
  {
    return artifactId;
  }

  public String getVersion()
  {
    return version;
  }

}
