package com.galrovel.helper.SocialNetworking;

/**
 * Types of the answers that GalrovelSocialNetworks gives Unity.
 */
public class SocialType {
  public enum AuthenticatedType {
    AuthenticatedSucceed
  }
}
