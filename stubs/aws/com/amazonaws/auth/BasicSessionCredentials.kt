/*
 * Stand-in for the AWS Android SDK's S3 client (com.amazonaws:aws-android-sdk-s3, served by no
 * registry here): the members OverseaLogUploader calls. See services/s3/AmazonS3Client.kt.
 */
package com.amazonaws.auth

class BasicSessionCredentials(val accessKey: String?, val secretKey: String?, val sessionToken: String?)
