package galbedex.lib.entity

class WXAccessToken
