package booster.proto.bluesocket
